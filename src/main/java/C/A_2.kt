package C

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.player3.ComposeMediaController
import app.player3.ControlsContentLambda
import app.player3.ControlsSectionLambda
import app.player3.vectorPainterResource
import app.player3.progressState
import com.brightcove.player.view.BaseVideoView
import mobile.app.R
import player.PlayerControls

/**
 * Kind 24 of the merged composable lambdas (compiled as a (Composer, Int) function): the player's
 * media controls over the video view, drawn in the controller's ComposeView through app/player3's
 * ControlsContentLambda and ControlsSectionLambda (app.player5.PlayerControls): back, 10 s back,
 * play or pause, 10 s forward, and the position and duration.
 */
class A_2(private val kind: Int, private val first: Any?, private val second: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { MediaControls(first as ComposeMediaController, second as BaseVideoView) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

@Composable
private fun MediaControls(controller: ComposeMediaController, view: BaseVideoView) {
    val progress by controller.progressState.collectAsState()
    val state by controller.uiStateFlow.collectAsState()
    val controls = controller as? PlayerControls
    // app/player3's controls lambdas draw them: the section (kind 0, app.player5.PlayerControls) in
    // the controls' container (kind 0).
    val section = ControlsSectionLambda(
        0, Modifier,
        onClick = { controls?.seekFastForwardCallback?.invoke() ?: Unit },
        onAction = { event -> controller.eventEmitter.emit(event as String) },
        onChange = { enabled -> controls?.setControlVisibilityCallback?.invoke(enabled) },
        subject = state,
        first = progress,
        second = vectorPainterResource(R.drawable.play_circle),
        third = { controls?.seekRewindCallback?.invoke() ?: Unit },
        fourth = { view.start() },
    )
    ControlsContentLambda(state.isControlsVisible, Modifier, { section() }, 0).invoke()
}
