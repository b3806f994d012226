/*
 * The source form's track filter as ads/bridge/PlayerEventForwarder (kind 6) calls it: the tracks
 * of the source with the given id, each with whether it is loaded.
 */
package ui.filter

object SourceFilters {
    fun find(id: String, tracks: List<Pair<String, Boolean>>): List<Pair<String, Boolean>> = tracks.filter { it.first == id }
}
