/*
 * Groups the player's track-selection, source and configuration collaborators under one disposable
 * owner.
 */
package app.collect

import app.deficiency.AdsConfig
import app.event.EventEmitter2
import app.lifecycle.Disposable
import app.player.PlayerConfigHolder
import app.trackselection.AdaptationLogic
import app.trackselection.AdaptiveTrackSelectionParameterConfigurator
import app.trackselection.PlayerTrackSelector
import app.trackselection.TrackSelectionFactory
import com.bitmovin.player.api.PlayerConfig

/**
 * All collaborators are supplied ready-made, and this class creates none of them.
 */
class PlayerComponents(
    eventEmitter: EventEmitter2,
    val playerConfig: PlayerConfig,
    val sourceProvider: SourceProvider,
    val trackSelector: PlayerTrackSelector,
    val trackSelectorParameterConfigurator: AdaptationLogic,
    val trackSelectionFactory: TrackSelectionFactory,
    val adaptiveTrackSelectionParameterConfigurator: AdaptiveTrackSelectionParameterConfigurator,
    val exoPlayer: PlayerConfigHolder,
    val deficiencyFactory: AdsConfig,
) : Disposable {

    /**
     * Disposing only detaches the listener from the track selection factory. The other
     * collaborators are left as they are and are not disposed here.
     */
    override fun dispose() {
        trackSelectionFactory.listener = null
    }
}
