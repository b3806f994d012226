/* Stand-in for the Bitmovin player SDK's bandwidth parts (package bandwidth), as the player graphs call it. */
package bandwidth

class BandwidthMeter2
class MetricsSource(val context: android.content.Context, val playerConfig: com.bitmovin.player.api.PlayerConfig, val bandwidthMeter: BandwidthMeter2)

class BandwidthMeterProvider

/** The player's bandwidth meter as DependencyFactory kind 18 builds it: media3's meter and its transfer listener. */
class BandwidthMeter(
    val meter: androidx.media3.exoplayer.upstream.BandwidthMeter,
    val transferListener: androidx.media3.datasource.TransferListener,
)

/** The experimental meter's statistics, as the estimation modes make them. */
object ExponentialAverageStatisticFactory {
    fun invoke(smoothingFactor: Double): Any =
        androidx.media3.exoplayer.upstream.experimental.ExponentialWeightedAverageStatistic(smoothingFactor)
}

object SlidingPercentileStatisticFactory {
    fun invoke(maxSampleCount: Int, percentile: Double): Any =
        androidx.media3.exoplayer.upstream.experimental.SlidingPercentileBandwidthStatistic(maxSampleCount, percentile)
}
