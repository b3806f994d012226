/* Stand-in for the Bitmovin player SDK's rendering parts (package rendering), as the player graphs call it. */
package rendering

class RendererSettings
class RendererController(val mediaHelper: helpers.MediaHelper, val config: config.PlayerConfigHolder, val settings: RendererSettings)
class VideoRendererFactory(val context: android.content.Context, val playerConfig: com.bitmovin.player.api.PlayerConfig, val metrics: bandwidth.MetricsSource)
class ThumbnailLoader
