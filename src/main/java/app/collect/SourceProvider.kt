/*
 * Resolves source listeners from the registry by id, using the playback state for the active id
 * and for the ordered id list; every lookup matches on sourceId and takes the first registered
 * hit.
 */
package app.collect

import app.state.PlaybackContext

class SourceProvider(
    val store: PlaybackContext,
    val sourceRegistry: SourceRegistry
) {
    public fun requireActiveSource(): SourceListener {
        return findActiveSource() ?: error("There is no active source")
    }

    public fun requireSource(id: String): SourceListener {
        return sourceRegistry.sources.first { it.sourceId == id }
    }

    public fun findActiveSource(): SourceListener? {
        return findSource(store.playbackState.activeSourceId.state.value)
    }

    public fun findSource(id: String): SourceListener? {
        return sourceRegistry.sources.firstOrNull { it.sourceId == id }
    }

    public fun getSources(): List<SourceListener> {
        // Keeps the playback-state order of ids, and an id with no registered source throws.
        return store.playbackState.sourceIds.state.value.map { requireSource(it) }
    }
}
