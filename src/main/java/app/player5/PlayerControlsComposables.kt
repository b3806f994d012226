/*
 * The Brightcove player's controls, as app/player3's controls lambdas draw them
 * (ControlsSectionLambda kind 0, ControlsIconLambda, SeekBarContentLambda).
 */
package app.player5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.player3.ActionCallback
import app.player3.ActionFunction
import app.player3.PlayerViewState
import app.player3.ProgressState
import app.player3.SeekBarContentLambda
import app.player3.ValueChangeLambda

/**
 * The media controls: back, 10 s back, play (with its icon) or pause, 10 s forward, and the
 * position and duration, and for an episode with a next one the auto-play switch, whose new
 * value goes to onAutoPlayChange. A seek hands the player event's name ("rewind", "fastForward")
 * to onSeek.
 */
@Composable
fun PlayerControls(
    modifier: Modifier,
    uiState: PlayerViewState,
    progress: ProgressState,
    playIcon: Painter,
    onBack: ActionCallback,
    onPause: ActionCallback,
    onPlay: ActionCallback,
    onSeek: ActionFunction,
    onAutoPlayChange: ActionFunction,
) {
    Row(
        modifier.fillMaxWidth().background(Color(0x99000000)).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ControlButton("Back") { onBack() }
        ControlButton("Rewind 10 seconds") { onSeek("rewind") }
        if (uiState.videoPlaying) {
            ControlButton("Pause") { onPause() }
        } else {
            Image(playIcon, null)
            ControlButton("Play") { onPlay() }
        }
        ControlButton("Forward 10 seconds") { onSeek("fastForward") }
        Text("${progress.position} / ${progress.duration}", color = Color.White)
        if (uiState.media?.hasNext() == true) {
            SeekBarContentLambda(uiState, onAutoPlayChange, Modifier, 0).invoke()
        }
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

/** How far playback is, as a bar (empty while the duration is unknown). */
@Composable
fun PlayerProgressBar(uiState: PlayerViewState) {
    LinearProgressIndicator(
        progress = if (uiState.duration > 0) (uiState.progress / uiState.duration).toFloat() else 0f,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** The position and the duration as the state shows them. */
@Composable
fun SeekBarSection(uiState: PlayerViewState) {
    Text("${uiState.progressDisplay} / ${uiState.durationDisplay}", color = Color.White)
}

/** The auto-play switch: a click hands the opposite of isAutoPlayNext to onValue. */
@Composable
fun AutoPlaySection(uiState: PlayerViewState, onValue: ActionFunction, modifier: Modifier) {
    val toggle = ValueChangeLambda(onValue, uiState, 0)
    Row(modifier.clickable(onClick = toggle).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("Auto-play next", color = Color.White)
        Switch(checked = uiState.isAutoPlayNext, onCheckedChange = { toggle() })
    }
}
