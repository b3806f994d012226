package C

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.player3.ComposeMediaController
import app.player3.progressState
import com.brightcove.player.view.BaseVideoView
import player.PlayerControls

/**
 * Kind 24 of the merged composable lambdas (compiled as a (Composer, Int) function): the player's
 * media controls over the video view, drawn in the controller's ComposeView: back, 10 s back,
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
    val playing by controller.uiStateFlow.collectAsState()
    val controls = controller as? PlayerControls
    Row(
        Modifier.fillMaxWidth().background(Color(0x99000000)).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ControlButton("Back") { controls?.seekFastForwardCallback?.invoke() }
        ControlButton("Rewind 10 seconds") { controller.eventEmitter.emit("rewind") }
        if (playing.videoPlaying) {
            ControlButton("Pause") { controls?.seekRewindCallback?.invoke() }
        } else {
            ControlButton("Play") { view.start() }
        }
        ControlButton("Forward 10 seconds") { controller.eventEmitter.emit("fastForward") }
        Text("${progress.position} / ${progress.duration}", color = Color.White)
    }
}

@Composable
private fun ControlButton(label: String, onClick: () -> Unit) {
    Text(
        label,
        color = Color.White,
        modifier = Modifier.semantics { contentDescription = label }.clickable(onClick = onClick).padding(4.dp),
    )
}
