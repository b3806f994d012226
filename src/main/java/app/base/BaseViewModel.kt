package app.base

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The player view model's base: the screens' base (base.BaseViewModel) over the state flow that
 * the subclass holds as [uiState], with effects of any kind.
 */
abstract class BaseViewModel<S> : base.BaseViewModel<S, Any>() {
    abstract val uiState: MutableStateFlow<S>

    override fun mutableState(): MutableStateFlow<S> = uiState
}
