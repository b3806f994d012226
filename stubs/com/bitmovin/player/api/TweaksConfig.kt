/*
 * Stand-in for the Bitmovin player SDK's tweaks: how often (seconds) the player reports its time, ad loader reuse, ads dropped while casting.
 */
package com.bitmovin.player.api

data class TweaksConfig(
    val timeChangedInterval: Double = 1.0,
    val reuseAdsLoader: Boolean = false,
    val discardAdsWhileCasting: Boolean = false,
    val disableSelectionParameters: Boolean = false,
    val events: PlayerEventsConfig = PlayerEventsConfig(),
)

/** The listener that source events from the player's internals go to. */
fun interface SourceEventListener {
    fun onEvent(event: Any)
}

class PlayerEventsConfig(var listener: SourceEventListener = SourceEventListener {})
