/* Stand-in for the player SDK's store of its sources' state: each source's DVR window, updated by UpdateDvrWindow. */
package playerstore

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import playback.DvrWindow

class UpdateDvrWindow(val sourceId: String, val dvrWindow: DvrWindow)

class SourceStore {
    class Value<T>(initial: T) {
        val flow = MutableStateFlow(initial)
    }

    class SourceState {
        val dvrWindow = Value<DvrWindow?>(null)
    }

    private val states = HashMap<String, SourceState>()

    val dispatcher = this

    fun getSourceState(type: KClass<*>, sourceId: String): SourceState = states.getOrPut(sourceId) { SourceState() }

    fun dispatch(action: Any) {
        if (action is UpdateDvrWindow) getSourceState(Any::class, action.sourceId).dvrWindow.flow.value = action.dvrWindow
    }
}

/** The store action that sets the playhead mode (a seek range). */
class Sink(val playheadMode: playheadmode.PlayheadMode)

/** The player store under the name app/collect/ServiceFactory.kt imports. */
typealias PlayerStore = state.PlayerStore
