package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The screens' view-model base: a view model keeps its state [S] in the flow that [mutableState]
 * gives (or overrides [state] itself), and screens read it through [state]. [E] is the screen's
 * kind of one-off effect, sent with [sendEffect] and read once from [effects].
 */
abstract class BaseViewModel<S, E> : ViewModel() {
    protected open fun mutableState(): MutableStateFlow<S> =
        throw UnsupportedOperationException("${javaClass.simpleName} overrides state")

    open val state: StateFlow<S>
        get() = mutableState().asStateFlow()

    fun state(): StateFlow<S> = state

    /** The state as a player view model keeps it (BitmovinViewModel overrides it). */
    open val playerState: MutableStateFlow<S> get() = mutableState()

    private val effectChannel = Channel<E>(Channel.BUFFERED)

    val effects: Flow<E> = effectChannel.receiveAsFlow()

    fun sendEffect(effect: E) {
        effectChannel.trySend(effect)
    }

    /** Runs the block in the view model's scope. */
    fun execute(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
