package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The screens' view-model base: a view model keeps its state [S] in the flow that [mutableState]
 * gives, and screens read it through [state]. [E] is the screen's kind of one-off effect.
 */
abstract class BaseViewModel<S, E> : ViewModel() {
    protected abstract fun mutableState(): MutableStateFlow<S>

    fun state(): StateFlow<S> = mutableState().asStateFlow()
}
