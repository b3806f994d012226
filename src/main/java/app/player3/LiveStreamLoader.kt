/*
 * Asks the repository for the live stream URL and publishes an HLS live Video built from it. On
 * failure it publishes PlaybackStateReady or CastCommand, chosen by network availability, and logs
 * the error.
 */
package app.player3

import app.player4.CastCommand
import app.player4.PlaybackStateReady
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun PlayerViewModel.loadLiveStream(resolvedUrl: String) {
    liveStreamRepository.getStreamUrl(resolvedUrl).onSuccess { response ->
        val video = Video.Builder(response.streamUrl)
            .setDeliveryType(DeliveryType.HLS)
            .setIsLiveVideo(true)
            .build()

        _loadState.update { buildVideo(video) }
    }.onFailure { throwable ->
        _loadState.update {
            // The network flag is read inside update, so it reflects the state at the moment of
            // failure.
            val isNetworkAvailable = getUiState().value.networkAvailable
            if (isNetworkAvailable) PlaybackStateReady else CastCommand
        }

        Timber.d(throwable)
    }
}
