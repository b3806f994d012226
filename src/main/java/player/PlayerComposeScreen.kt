/*
 * Draws the player's text overlays from the view model's state flow: both composables collect it
 * and recompose on each new state. Every tap goes back as an event through viewModel.onEvent;
 * quality picks first call the activity's selectVideoQuality and then report the index. Index -1
 * stands for Auto quality or subtitles Off.
 */
package player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.player4.CastCommand
import app.player4.ConnectionIdle
import app.player4.OnShareClicked
import app.player4.PlaybackStateCasting
import app.player4.PlaybackStateGeoBlocked
import app.player4.PlaybackStateLicenseError
import app.player4.PlaybackStateLiveUnavailable
import app.player4.PlaybackStateReady
import app.player4.RetryClicked
import app.player4.SettingsVisibilityChanged
import app.player4.TrackSelected
import mobile.app.R
import mobile.feature.player.brightcove.PlayerActivity

/**
 * The player screen over the video: the title, the ad in progress, and the load error (geo block,
 * no network, licence refused, live stream off air, any other) with a retry.
 */
@Composable
fun PlayerComposeScreen(activity: PlayerActivity) {
    // collectAsState subscribes while this composable is in the composition and starts from the
    // flow's current value.
    val state by activity.viewModel.state.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Falls back from displayTitle to title, and to an empty string when no media or asset is
        // loaded.
        Text(state.media?.asset?.let { it.displayTitle ?: it.title } ?: "", color = Color.White)
        if (state.isPlayingAd) {
            // adPosition and adPosTotal fill player_ad's two placeholders in that order, e.g. 2
            // and 3.
            Text(stringResource(R.string.player_ad, state.adPosition, state.adPosTotal), color = Color.Yellow)
        }
        // Picks one message for the video state; three states share the no-network text, and any
        // state not listed yields null, which hides the whole error block.
        val error = when (state.videoState) {
            PlaybackStateGeoBlocked -> R.string.player_geo_blocked
            ConnectionIdle, CastCommand, PlaybackStateCasting -> R.string.player_no_network
            PlaybackStateLicenseError -> R.string.player_licence_error
            PlaybackStateLiveUnavailable -> R.string.player_live_unavailable
            PlaybackStateReady -> R.string.player_error
            else -> null
        }
        // Retry appears only together with an error message.
        if (error != null) {
            // The colour is ARGB, so the leading CC makes the banner partly transparent.
            Text(stringResource(error), color = Color.White, modifier = Modifier.background(Color(0xCC8B0000)).padding(8.dp))
            Text(
                stringResource(R.string.player_retry),
                color = Color.White,
                modifier = Modifier.clickable { activity.viewModel.onEvent(RetryClicked) }.padding(8.dp),
            )
        }
    }
}

/**
 * The player's extra controls: share, and the settings with the video qualities (Auto first), the
 * subtitles (Off first) and the audio tracks of the source.
 */
@Composable
fun PlayerExtraControls(activity: PlayerActivity) {
    val state by activity.viewModel.state.collectAsState()
    Column(Modifier.padding(8.dp)) {
        Row {
            Option(stringResource(R.string.player_share)) { activity.viewModel.onEvent(OnShareClicked(activity)) }
            // Sends the negation of the visibility read at this composition; the view model sets
            // the new value and the next state shows it.
            Option(stringResource(R.string.player_settings)) { activity.viewModel.onEvent(SettingsVisibilityChanged(!state.isSettingsVisible)) }
        }
        if (state.isSettingsVisible) {
            Row {
                // -1 selects Auto: the activity switches the track first, then the view model
                // records the choice.
                Option(stringResource(R.string.player_quality_auto)) {
                    activity.selectVideoQuality(-1, state)
                    activity.viewModel.onEvent(TrackSelected(qualityIndex = -1))
                }
                // Only the first element of each quality pair, its label, is shown; the list index
                // goes to both calls, so index 0 is the first listed quality, not Auto.
                state.videoQualities.forEachIndexed { index, (label, _) ->
                    Option(label) {
                        activity.selectVideoQuality(index, state)
                        activity.viewModel.onEvent(TrackSelected(qualityIndex = index))
                    }
                }
            }
            Row {
                Option(stringResource(R.string.player_subtitles_off)) { activity.viewModel.onEvent(TrackSelected(subtitleIndex = -1)) }
                // Subtitle indices count from 0 over subtitlesList.
                state.subtitlesList.forEachIndexed { index, language ->
                    Option(stringResource(R.string.player_subtitles, language)) { activity.viewModel.onEvent(TrackSelected(subtitleIndex = index)) }
                }
            }
            Row {
                // Audio choices have no Off or default entry; each index counts over
                // subtitleLanguages.
                state.subtitleLanguages.forEachIndexed { index, language ->
                    Option(stringResource(R.string.player_audio, language)) { activity.viewModel.onEvent(TrackSelected(audioIndex = index)) }
                }
            }
        }
    }
}

@Composable
private fun Option(label: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 8 dp padding is part of the touch area.
    Text(label, color = Color.White, modifier = Modifier.clickable(onClick = onClick).padding(8.dp))
}
