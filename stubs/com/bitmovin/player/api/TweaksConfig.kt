/*
 * Stand-in for the Bitmovin player SDK's tweaks: how often (seconds) the player reports its time, ad loader reuse, ads dropped while casting,
 * the bandwidth meter type.
 */
package com.bitmovin.player.api

data class TweaksConfig(
    val timeChangedInterval: Double = 1.0,
    val reuseAdsLoader: Boolean = false,
    val discardAdsWhileCasting: Boolean = false,
    val disableSelectionParameters: Boolean = false,
    val events: PlayerEventsConfig = PlayerEventsConfig(),
    val bandwidthMeterType: BandwidthMeterType = BandwidthMeterType.Default(),
)

/** The bandwidth meter: media3's default one (a: max weight of its sliding window), or the experimental one. */
sealed class BandwidthMeterType {
    class Default(@JvmField val a: Int = 2000) : BandwidthMeterType()

    /** a: the estimation mode, b: the minimum bytes transferred, c: use preload hints. */
    class Experimental(
        @JvmField val a: BandwidthEstimationMode = BandwidthEstimationMode.ExponentialWeightedAverage(),
        @JvmField val b: Long = 0L,
        @JvmField val c: Boolean = false,
    ) : BandwidthMeterType()
}

/** How the experimental meter estimates: a smoothing factor, or a sample count (a) and percentile (b). */
sealed class BandwidthEstimationMode {
    class ExponentialWeightedAverage(@JvmField val a: Double = 0.9999) : BandwidthEstimationMode()
    class SlidingPercentile(@JvmField val a: Int = 10, @JvmField val b: Double = 0.5) : BandwidthEstimationMode()
}

/** The listener that source events from the player's internals go to. */
fun interface SourceEventListener {
    fun onEvent(event: Any)
}

class PlayerEventsConfig(var listener: SourceEventListener = SourceEventListener {})
