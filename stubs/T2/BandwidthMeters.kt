/*
 * Stand-in for media3's DefaultBandwidthMeter constructor under its shrunk name T2.h_2, as
 * app/collect/DependencyFactory.kt kind 18 calls it. The real constructor is private; the same meter
 * is built through media3's public DefaultBandwidthMeter.Builder: an initial estimate per network
 * type, the sliding window's max weight, the clock, and reset on network change.
 */
package T2

import android.content.Context
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

fun h_2(
    context: Context,
    initialBitrateEstimates: Map<Int, Long>,
    slidingWindowMaxWeight: Int,
    clock: Clock,
    resetOnNetworkTypeChange: Boolean,
): DefaultBandwidthMeter {
    val builder = DefaultBandwidthMeter.Builder(context)
    initialBitrateEstimates.forEach { (networkType, estimate) -> builder.setInitialBitrateEstimate(networkType, estimate) }
    return builder.setSlidingWindowMaxWeight(slidingWindowMaxWeight).setClock(clock)
        .setResetOnNetworkTypeChange(resetOnNetworkTypeChange).build()
}
