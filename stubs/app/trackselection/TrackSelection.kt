// Stand-in for the Bitmovin player SDK's track-selection collaborators as PlayerComponents holds them; the factory keeps its listener.
package app.trackselection

class PlayerTrackSelector

class AdaptationLogic

class AdaptiveTrackSelectionParameterConfigurator

class TrackSelectionFactory {
    var listener: Any? = null
}
