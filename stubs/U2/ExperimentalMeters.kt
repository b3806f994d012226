/*
 * Stand-in for the player SDK's copy of media3's experimental bandwidth meter (shrunk package U2),
 * as app/collect/DependencyFactory.kt kind 18 builds it, over media3's public experimental classes:
 * a_2 the bandwidth statistic, j_2 the default statistic, f_2 the time-to-first-byte estimator,
 * b_2 the estimator built from C0.d_2, c_2 the meter (i: use preload hints, kept).
 */
package U2

import android.content.Context
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.TimeToFirstByteEstimator
import androidx.media3.exoplayer.upstream.experimental.BandwidthEstimator
import androidx.media3.exoplayer.upstream.experimental.CombinedParallelSampleBandwidthEstimator
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter
import androidx.media3.exoplayer.upstream.experimental.PercentileTimeToFirstByteEstimator
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic
import androidx.media3.datasource.TransferListener

typealias a_2 = androidx.media3.exoplayer.upstream.experimental.BandwidthStatistic

fun j_2(): a_2 = SlidingWeightedAverageBandwidthStatistic()

@Suppress("UNUSED_PARAMETER")
fun f_2(kind: Int): TimeToFirstByteEstimator = PercentileTimeToFirstByteEstimator()

fun b_2(builder: C0.d_2): BandwidthEstimator = CombinedParallelSampleBandwidthEstimator.Builder()
    .setBandwidthStatistic(builder.b!!).setMinBytesTransferred(builder.a).build()

class c_2 private constructor(private val meter: ExperimentalBandwidthMeter) : BandwidthMeter by meter, TransferListener by meter {
    constructor(
        context: Context,
        initialBitrateEstimates: Map<Int, Long>,
        timeToFirstByteEstimator: TimeToFirstByteEstimator,
        bandwidthEstimator: BandwidthEstimator,
        resetOnNetworkTypeChange: Boolean,
    ) : this(ExperimentalBandwidthMeter.Builder(context).apply {
        initialBitrateEstimates.forEach { (networkType, estimate) -> setInitialBitrateEstimate(networkType, estimate) }
    }.setTimeToFirstByteEstimator(timeToFirstByteEstimator).setBandwidthEstimator(bandwidthEstimator)
        .setResetOnNetworkTypeChange(resetOnNetworkTypeChange).build())

    @JvmField var i: Boolean = false
}
