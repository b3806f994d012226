// Stand-in for the Bitmovin player SDK's track-selection collaborators as PlayerComponents holds them; the factory keeps its listener.
// The track selector keeps its parameters (j reads, q applies), its configurator, callback and per-source codec preferences.
package app.trackselection

class PlayerTrackSelector {
    private var parameters = S2.l_2(null)
    var parameterConfigurator: AdaptationLogic? = null
    var primaryPreferences: MutableMap<String, List<String>> = LinkedHashMap()
    var secondaryPreferences: MutableMap<String, List<String>> = LinkedHashMap()
    var callback: Any? = null

    fun j(): S2.l_2 = parameters

    fun q(parameters: S2.l_2) {
        this.parameters = parameters
    }
}

class AdaptationLogic

class AdaptiveTrackSelectionParameterConfigurator

class TrackSelectionFactory {
    var listener: Any? = null
    var parameterConfigurator: AdaptiveTrackSelectionParameterConfigurator? = null
}
