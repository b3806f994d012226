/* Stand-in for the player SDK's config service (the player config it keeps) and playback controller (whether the source is live). */
package core

import com.bitmovin.player.api.PlayerConfig

class ConfigService(val playerConfig: PlayerConfig)

class PlaybackController(private val live: Boolean = false) {
    fun isLive(): Boolean = live
}
