/* Stand-in for the player SDK's config service (the player config it keeps) and playback controller (whether the source is live). */
package core

import com.bitmovin.player.api.PlayerConfig

class ConfigService(val playerConfig: PlayerConfig)

class PlaybackController(private val live: Boolean = false) {
    fun isLive(): Boolean = live
}

/**
 * The player's pipeline parts as app/collect/DependencyFactory.kt builds them (kinds 4-6: a playlist store over the player store and its playlist slice), keeping what they are given;
 * its playback context and source registry are the ones its kind 1 hands app.collect.SourceProvider.
 */
typealias PlaybackContext = app.state.PlaybackContext
typealias SourceRegistry = store.PlaybackContext
class Renderer
class RendererConfig
typealias Sink = app.state.Sink
class TrackSelector
typealias PipelineBuilder = store.PlaybackContext
typealias PipelineStage = store.PlaybackContext
class Session(val playbackContext: PlaybackContext, val trackSelector: TrackSelector)
