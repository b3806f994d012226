// Stand-in for the Bitmovin player SDK's playback time internals: the live window of a source (its start and the HLS
// offset, ms) and the translator of player times, which the playback services refresh before reading the store.
package time

class LiveWindowInformation(val startMs: Long, val hlsOffsetMs: Long)

class PlaybackTimeTranslator() {
    /** As app/collect/ServiceFactory.kt kind 9 builds it: the scope, the store and the two time providers. */
    constructor(scope: scopes.SourceScope, store: store.PlaybackContext, first: playback.AdaptationSet, second: playback.AdaptationSet) : this()

    fun update() {}

    fun dispose() {}
}
