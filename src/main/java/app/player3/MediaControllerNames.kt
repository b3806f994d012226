/*
 * The members that the media controller's listeners call on ComposeMediaController under the
 * names they use, and the small types it holds.
 */
package app.player3

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The controls' time texts and the same times in milliseconds. */
data class ProgressState(val duration: String, val position: String, val durationMs: Long, val positionMs: Long)

/** A listener of the controller's duration, progress and marker changes. */
typealias PlayerAction = () -> Unit

/** The controller's tracking callback: none by default. */
object EventTracker {
    val defaultCallback: Any? = null
}

val ComposeMediaController.progressState: MutableStateFlow<ProgressState> get() = stateFlow

val ComposeMediaController.uiState: StateFlow<PlayerViewState> get() = uiStateFlow

/** Whether the viewer is dragging the seek bar. */
val ComposeMediaController.isDragging: Boolean get() = seekBar.isPressed

/** Where the seek bar starts in the video: on-demand videos start at 0. */
val ComposeMediaController.seekBarOffsetLong: Long get() = 0L

/** After a configuration change the controls are styled and drawn again. */
fun ComposeMediaController.refreshControls(view: BaseVideoView) = applyStyles(view)

/** Once playback starts the controls hide after their delay. */
fun ComposeMediaController.onPlaybackStarted() = scheduleHideControls()

/** Sets a compiled composable lambda as the view's content. */
fun ComposeView.setContent(content: ComposableLambda) = setContent { content.invoke(currentComposer, 0) }
