// Stand-in for the Bitmovin player SDK's player state store under the app.state name: the active source id and the ordered source ids.
package app.state

import kotlinx.coroutines.flow.MutableStateFlow

class StateSlice<T>(initial: T) {
    val state = MutableStateFlow(initial)
}

/** The player's store (store.PlaybackContext): its playback state keeps the active source id and the ordered source ids. */
typealias PlaybackContext = store.PlaybackContext

/** A value that observers can read. */
class ObservableValue<T>(initial: T) {
    val value = MutableStateFlow(initial)
}
/** The store's playlist slice: the source ids in order, reversed, and the third value it is given. */
class Sink(val sourceIds: ObservableValue<List<String>>, val reversedIds: ObservableValue<List<String>>, val third: ObservableValue<*>)
