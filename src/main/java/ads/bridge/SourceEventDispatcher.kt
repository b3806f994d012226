/*
 * The function reference of the ad controller's onAdSourceLoaded (kind 29), as the ad controller
 * registers it on the ad's source events and removes it again: it compares equal to another
 * reference of the same receiver, name and signature. Once the ad's source has loaded, the ad
 * player plays it, while an ad is current (currentAd gates it like the controller's other
 * handlers).
 */
package ads.bridge

import app.ads.bitmovin.AdEventController
import events.SourceLoadedEvent
import kotlin.jvm.internal.FunctionReferenceImpl

class SourceEventDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        p as SourceLoadedEvent
        val controller = receiver as AdEventController
        if (controller.currentAd != null) {
            controller.eventBus.play()
        }
        return Unit
    }
}
