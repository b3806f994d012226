// Stand-in for the Bitmovin player SDK's Disposable (its IMA module's) and its component scope.
package lifecycle

interface Disposable {
    fun dispose()
}

/** A component's coroutine scope. */
class ComponentScope(val scope: kotlinx.coroutines.CoroutineScope)

/** The SDK's source holder, error handler and playback callback, as app/collect/PlayerComponentFactory.java hands them on. */
class SourceHolder
class ErrorHandler
class PlaybackCallback
