/*
 * Media controller for a video view that draws its visible controls through a ComposeView and
 * keeps the platform seek bar for scrubbing. Construction finds the seek bar, the controls root
 * and the compose host inside the video view. It styles them from the current theme and registers
 * listeners on the video view's event emitter for configuration, duration, progress, drag, show
 * and marker events. Progress is held in a MutableStateFlow of ProgressState for the compose
 * content to read. Hiding is done by a coroutine job that scheduleHideControls restarts on each
 * call.
 */
package app.player3

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.brightcove.ima.R
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class ComposeMediaController(dispatcherIO: CoroutineDispatcher, val uiStateFlow: StateFlow<PlayerViewState>, videoView: BaseVideoView ) : BrightcoveMediaController(videoView, 2131558496) {
    val dispatcher: CoroutineDispatcher
    var job: Job? = null
    val scope: CoroutineScope
    val stateFlow: MutableStateFlow<ProgressState>
    var durationListener:PlayerAction? = null
    var progressListener: PlayerAction? = null
    var callback: Any? = EventTracker.defaultCallback
    var markerListener: PlayerAction? = null
    val seekBar: BrightcoveSeekBar
    val controlsRoot: View
    val mediaControls: ComposeView
    init {
        this.dispatcher = dispatcherIO
        val baseScope = CoroutineScope(dispatcherIO)
        val supervisor = SupervisorJob()
        // A SupervisorJob lets one child coroutine, such as a hide-delay job, fail without
        // cancelling the scope or its other children.
        this.scope = CoroutineScope(baseScope.coroutineContext.plus(supervisor))
        // Starts with empty strings and zero numbers until the first duration or progress event
        // replaces it.
        this.stateFlow = MutableStateFlow(ProgressState("", "", 0L, 0L))
        super.setCuePointMarkersEnabled(true)
        this.seekBar = videoView.findViewById<BrightcoveSeekBar>(R.id.seek_bar)!!
        this.seekBar.setTag("player_screen_seek_bar")
        this.controlsRoot = videoView.findViewById<View>(2131361914)!!
        this.mediaControls = videoView.findViewById<ComposeView>(2131362361)!!
        // The live flag is read only once here, so a later change in the state flow neither hides
        // nor restores the seek bar.
        if (this.uiStateFlow.value.isLiveContent) {
            this.seekBar.setVisibility(View.GONE)
        }
        // Must run after the views above are found, because it sets content on mediaControls and
        // tints seekBar.
        applyStyles(videoView)
        videoView.getEventEmitter().on("configurationChanged", PlayerEventListener2(this,videoView))
        // One listener instance handles duration changes, content progress, ad progress and
        // completion.
        val progressListener = PlayerEventListener2(2,videoView, this)
        videoView.getEventEmitter().on("videoDurationChanged", progressListener)
        videoView.getEventEmitter().on("progress", progressListener)
        videoView.getEventEmitter().on("adProgress", progressListener)
        videoView.getEventEmitter().on("completed", progressListener)
        videoView.getEventEmitter().on("seekbarDraggingProgress", SeekBarEventListener(this,1))
        videoView.getEventEmitter().on("didShowMediaControls", PlayerEventListener2(1,videoView,this))
        videoView.getEventEmitter().on("REMOVE_MARKERS", SeekBarEventListener(this,0))
        // Sets the base class's show/hide timeout to zero, so the delayed hide comes from
        // scheduleHideControls.
        super.setShowHideTimeout(0)
    }

    fun applyStyles(view: BaseVideoView) {
        val controls = this.mediaControls
        val content = C.A_2(24, this, view)
        controls.setContent(e0.a_2(2034347409, content, true))

        val bar = this.seekBar
        val colors = this.uiStateFlow.value.theme
        val thumb = bar.getThumb()
        // The thumb may be null when the bar has no thumb drawable, so only the progress and
        // indeterminate tints are applied in every case.
        if (thumb != null) {
            thumb.setTint((colors.c as Color).toArgb())
        }
        bar.setProgressTintList(ColorStateList.valueOf((colors.c as Color).toArgb()))
        bar.setIndeterminateTintList(ColorStateList.valueOf((colors.b as Color).toArgb()))
    }

    fun scheduleHideControls() {
        // Cancelling first means only the latest call's countdown can emit the hide event.
        // Example: two calls one second apart hide the controls three seconds after the second
        // call.
        job?.cancel(null)
        job = scope.launch(dispatcher) {
            HideControlsDelay(this@ComposeMediaController).invoke()
        }
    }

    companion object {
        /**
         * Gives HideControlsDelay access to this controller's event emitter.
         */
        fun getEventEmitter(controller: ComposeMediaController): EventEmitter {
            return controller.eventEmitter
        }
    }
}
