package app.error

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.event.AppViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import mobile.app.R

/**
 * Why a playback that the activity started could not start (the activity's playbackError): the
 * geo block (PlaybackErrorOther) or the playback error, until OK dismisses it.
 */
@Composable
fun PlaybackErrorDialog(viewModel: AppViewModel) {
    val error = remember(viewModel) { viewModel.uiState.map { it.playbackError }.distinctUntilChanged() }
        .collectAsState(null).value ?: return
    val dismiss = { viewModel.uiState.update { it.copy(playbackError = null) } }
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = { TextButton(onClick = dismiss) { Text(stringResource(R.string.player_error_ok)) } },
        text = { Text(stringResource(if (error == PlaybackErrorOther) R.string.player_geo_blocked else R.string.player_error)) },
    )
}
