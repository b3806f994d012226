// Stand-in for the Bitmovin player SDK's creation of a named component scope, and a source's metadata tracker.
package util

import provider.ScopeProvider
import scope.ComponentScope

fun ScopeProvider.createNamedScope(name: String?): ComponentScope = ComponentScope(name)

/**
 * A source's metadata tracker (EMSG, SCTE): while enabled, it reports each message it meets with its time (ms) to
 * onMetadataEncountered.
 */
class MetadataTracker {
    var onMetadataEncountered: ((Long, com.bitmovin.player.metadata.MetadataHolder) -> Unit)? = null
    var isEnabled = false
        private set

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    fun onSeek(@Suppress("UNUSED_PARAMETER") positionMs: Long) {}

    fun dispose() {}
}
