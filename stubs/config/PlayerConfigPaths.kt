// Stand-in for the Bitmovin player SDK's config helpers: the track types disabled in the background, a playlist's sources; the IMA flags.
package config

import com.bitmovin.player.api.TweaksConfig
import playlist.PlaylistConfig

fun getBackgroundDisabledTrackTypes(tweaksConfig: TweaksConfig): List<Int> = emptyList()

fun getSources(playlistConfig: PlaylistConfig): List<Any> = playlistConfig.sources

/** The IMA loader's flags: what it hands the loader provider as the video ad player. */
typealias ImaFlags = ads.bridge.ImaVideoAdPlayer
class PlayerConfigHolder

class ConfigService
