// Stand-in for the Bitmovin player SDK's Disposable (its IMA module's) and its component scope.
package lifecycle

interface Disposable {
    fun dispose()
}

/** A component's coroutine scope. */
class ComponentScope(val scope: kotlinx.coroutines.CoroutineScope)
