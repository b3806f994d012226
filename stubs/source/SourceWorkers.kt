/*
 * Stand-in for the player SDK's source lookup (the playlist's store, a source's id and the registry its
 * attachment is found in) and its source worker with the task launched on the worker's scope.
 */
package source

import kotlinx.coroutines.CoroutineScope
import playback.store.PlaybackContext
import kotlin.coroutines.Continuation

/** What is attached to a loaded source: its media source and its metadata tracker. */
class SourceAttachment(val mediaSourceHolder: javax.inject.Provider<Any?>, val metadataTracker: util.MetadataTracker? = null)

class AttachedSource(val attachment: SourceAttachment?)

class SourceAttachments(private val sources: Map<String, AttachedSource>) {
    fun getSource(id: String): AttachedSource = sources.getValue(id)
}

class SourceLookup(val playbackContext: PlaybackContext, val sourceId: String, val sourceRegistry: SourceAttachments)

class SourceWorker(val scope: CoroutineScope)

/** The worker's task; it does nothing here. */
class SourceWorkerTask(val worker: SourceWorker, val completion: Continuation<Any?>?) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = Unit
}

/** The remote (cast) player whose VR API DelegatingVrApi reaches while casting: the SDK's cast player. */
typealias RemotePlayer = app.collect.CastPlaybackController
