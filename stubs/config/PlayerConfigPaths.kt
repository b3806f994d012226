// Stand-in for the Bitmovin player SDK's config helpers: the track types disabled in the background, a playlist's sources.
package config

import com.bitmovin.player.api.TweaksConfig
import playlist.PlaylistConfig

fun getBackgroundDisabledTrackTypes(tweaksConfig: TweaksConfig): List<Int> = emptyList()

fun getSources(playlistConfig: PlaylistConfig): List<Any> = playlistConfig.sources

class PlayerConfigHolder

class ConfigService
