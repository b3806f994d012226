/*
 * Fetches a content token for the stream, resolves its streaming URL on the IO dispatcher, and
 * then either opens the video with both or reports a playback error to the view model. It must be
 * called from a coroutine, and it returns early when the token request fails.
 */
package app.di

import app.cast.CastDelegate
import app.config.PlaybackConfig2
import app.error.PlaybackErrorOther
import app.error.PlaybackErrorState
import app.event.PlayerEvent
import app1001.common.domain.model.Media
import app1001.common.domain.model.StreamDetails
import com.brightcove.player.model.Video
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobile.app.Mobile1001Activity
import timber.log.Timber

internal suspend fun playbackStart(
    activity: Mobile1001Activity,
    streamDetails: StreamDetails,
    isLiveStream: Boolean,
    playerInfo: CastDelegate,
    video: Video,
    media: Media,
    playbackConfig: PlaybackConfig2,
) {
    val token = activity.getStarzplayContentToken(
        streamDetails.protectionScheme,
        streamDetails.pid
    ).getOrElse { error ->
        if (error !is CancellationException) {
            Timber.d(error)
            activity.viewModel.onEvent(PlayerEvent(PlaybackErrorState))
        }
        return
    }

    val streamUrl = streamDetails.streamingUrl

    val resolvedUrl = withContext(Dispatchers.IO) { NetworkUtils.extractStreamUrl(streamUrl) }

    // For example, a non-live stream with an empty resolved URL and a present token gives the
    // Other error, while a missing token gives the State error. A live stream with a token and a
    // non-empty streaming URL still opens, even with an empty resolved URL.
    if ((resolvedUrl.isEmpty() && !isLiveStream) || token.isNullOrEmpty() || streamUrl.isEmpty()) {
        if (resolvedUrl.isEmpty() && !token.isNullOrEmpty()) {
            activity.viewModel.onEvent(PlayerEvent(PlaybackErrorOther))
        } else {
            activity.viewModel.onEvent(PlayerEvent(PlaybackErrorState))
        }
    } else {
        Mobile1001Activity.RESULT_CODE_NONE
        activity.openVideo(playerInfo, video, media, playbackConfig, resolvedUrl, token)
    }
}
