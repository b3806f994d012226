/*
 * The function references that app/ads/AdEventListener.kt subscribes to the player's ad events,
 * one body per kind: 27 (onAdStarted) names the started event's ad as the listener's current ad,
 * 28 (onAdError) and 29 (onAdFinished) clear it. They compare equal to app/ads/AdEventDispatcher.kt's
 * kinds 0 to 2 (same receiver, name and signature), which dispose hands the player to remove them.
 */
package app.events

import app.ads.AdEventListener
import kotlin.jvm.internal.FunctionReferenceImpl

class PlayerEventDispatcher(
    arity: Int,
    bound: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, bound, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        val listener = receiver as AdEventListener
        when (kind) {
            27 -> listener.currentAd = (value as I7.p_2).i
            28 -> {
                value as I7.h_2
                listener.currentAd = null
            }
            else -> {
                value as I7.i_2
                listener.currentAd = null
            }
        }
        return Unit
    }
}
