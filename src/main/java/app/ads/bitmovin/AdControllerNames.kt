/*
 * Members that AdEventController and AdEventDispatcher call on other classes under names those
 * classes lack: the ad player wrapper's removal of a listener reference, its player and callback
 * set; a source controller's listener removal; the value of the sign-in actions.
 */
package app.ads.bitmovin

import ads.bridge.AdPlayerWrapper
import ads.playback.VideoAdPlayerCallback
import app.collect.SourceController
import kotlin.jvm.internal.FunctionReferenceImpl

/** Removes the wrapper's listener that compares equal to this reference (same receiver, name and signature). */
@Suppress("UNCHECKED_CAST")
internal fun AdPlayerWrapper.removeListener(listener: FunctionReferenceImpl) =
    delegate.off(listener as (Any) -> Unit)

/** The player the ad plays on: the wrapper itself. */
internal val AdPlayerWrapper.player: AdPlayerWrapper get() = this

/** The wrapper's ad callbacks as the ad-state holder adds to them. */
internal var AdPlayerWrapper.callbacks: Set<*>
    get() = videoAdPlayerCallbacks
    set(value) {
        videoAdPlayerCallbacks = value.filterIsInstance<VideoAdPlayerCallback>().toSet()
    }

/** A source controller holds no listeners of its own, so there is none to remove. */
fun SourceController.removeListener(listener: Any) {}

/** The phone number that a sign-in action carries, under the name kind 7 reads. */
val login.Login.value: String get() = phoneNumber
val login.ForgotPassword.value: String get() = phoneNumber
