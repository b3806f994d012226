/*
 * Resolves a playable stream. It fetches a DRM token, validates the streaming URL on the IO
 * dispatcher, then either stores both URLs in the player state and publishes a built video, or
 * publishes a fallback load state. The fallback is PlaybackStateGeoBlocked when validation returns
 * empty but a token came back; otherwise it is PlaybackStateReady or CastCommand, depending on
 * network availability.
 */
package app.player3

import app1001.common.domain.model.StreamDetails
import app.player4.CastCommand
import app.player4.PlaybackStateGeoBlocked
import app.player4.PlaybackStateReady
import com.brightcove.player.model.Video
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun PlayerViewModel.loadStream(
    streamDetails: StreamDetails,
    isHdEnabled: Boolean,
    streamingUrl: Video,
) {
    drmTokenProvider.fetchToken(
        protectionScheme = streamDetails.protectionScheme,
        pid = streamDetails.pid,
    ).onSuccess { newUrl ->
        val dataSource = streamDetails.streamingUrl

        val streamUrl = withContext(Dispatchers.IO) { validateStream(dataSource) }
        val isAccessGranted = streamUrl.isNotEmpty()

        // An empty validation result never counts as granted access, so the else branch below
        // only runs with a non-empty ccUrl.
        if (!isAccessGranted || newUrl.isNullOrEmpty() || dataSource.isEmpty()) {
            when {
                streamUrl.isEmpty() && !newUrl.isNullOrEmpty() -> {
                    _loadState.update { PlaybackStateGeoBlocked }
                }
                else -> {
                    _loadState.update {
                        val isNetworkAvailable = getUiState().value.networkAvailable
                        if (isNetworkAvailable) PlaybackStateReady else CastCommand
                    }
                }
            }
        } else {
            // Both URLs are stored before the load state changes, so anything reacting to the new
            // state finds ccUrl and streamUrl already set.
            playerState.update { currentState ->
                currentState.copy(
                    ccUrl = streamUrl,
                    streamUrl = newUrl,
                )
            }
            _loadState.update { buildVideo(streamingUrl) }
        }
    }.onFailure { exception ->
        if (exception !is CancellationException) {
            Timber.d(exception)
            _loadState.update {
                val isNetworkAvailable = getUiState().value.networkAvailable
                if (isNetworkAvailable) PlaybackStateReady else CastCommand
            }
        }
    }
}
