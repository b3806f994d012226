/*
 * The names that the player's controls composables and timers (ValueChangeLambda,
 * ControlsSectionLambda, SeekBarContentLambda, StateResetDelay, ControlsVisibilityUpdater,
 * DelayedStateUpdate) use for the Brightcove player's view model, its state and its callbacks.
 */
package app.player3

import kotlinx.coroutines.flow.StateFlow

/** A control's callback that runs an action (a click). */
typealias ActionCallback = app.actions.ActionCallback

/** A control's callback that takes a value (a toggle's new flag, a position to seek to). */
typealias ActionFunction = (Any?) -> Unit

/** The view model's state, read once by its timers. */
fun PlayerViewModel.getState(): StateFlow<PlayerViewState> = state

/** The player shows in the full screen. */
val PlayerViewState.isFullscreen: Boolean get() = isFullScreen
