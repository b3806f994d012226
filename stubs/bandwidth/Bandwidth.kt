/* Stand-in for the Bitmovin player SDK's bandwidth parts (package bandwidth), as the player graphs call it. */
package bandwidth

class BandwidthMeter2
class MetricsSource(val context: android.content.Context, val playerConfig: com.bitmovin.player.api.PlayerConfig, val bandwidthMeter: BandwidthMeter2)

class BandwidthMeterProvider
