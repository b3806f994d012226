/*
 * Receives the result of a Brightcove catalog video request and turns it into either a playback
 * error event or the opening of the video on the activity. Starz Play videos with stream details
 * need a token and a resolved URL first, so they go through playbackStart in a coroutine. All
 * other videos open directly, with no URL or token.
 */
package app.di

import androidx.lifecycle.lifecycleScope
import app.cast.CastDelegate
import app.config.PlaybackConfig2
import app.error.PlaybackErrorOther
import app.error.PlaybackErrorState
import app.event.PlayerEvent
import app.player4.VideoPlayerHelper
import app1001.common.domain.model.Media
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import kotlinx.coroutines.launch
import mobile.app.Mobile1001Activity
import timber.log.Timber

internal class VideoPlaybackListener(
    private val activity: Mobile1001Activity,
    private val playerInfo: CastDelegate,
    private val media: Media,
    private val playbackConfig: PlaybackConfig2,
) : VideoListener() {

    override fun onError(errors: MutableList<CatalogError>) {
        // A single geo-restriction subcode anywhere in the list selects the Other error; any other
        // set of errors gives the State error. The full list is logged in both cases.
        val isGeoBlocked = errors.any { it.catalogErrorSubcode == "CLIENT_GEO" }
        val event = PlayerEvent(if (isGeoBlocked) PlaybackErrorOther else PlaybackErrorState)
        activity.viewModel.onEvent(event)
        Timber.tag("brightcove_error").e(errors.toString())
    }

    override fun onVideo(video: Video?) {
        // A null video is ignored and sends no event.
        video?.let {
            Mobile1001Activity.RESULT_CODE_NONE
            val streamDetails = VideoPlayerHelper.getStreamDetails(it)
            val isLiveStream = VideoPlayerHelper.isLive(it)
            val isStarzPlay = VideoPlayerHelper.isStarzPlay(it)

            if (streamDetails != null && isStarzPlay) {
                // Launching in the activity's lifecycle scope ties the token fetch and URL
                // resolution to the activity, so the work is cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launch {
                    playbackStart(
                        activity = activity,
                        streamDetails = streamDetails,
                        isLiveStream = isLiveStream,
                        playerInfo = playerInfo,
                        video = it,
                        media = media,
                        playbackConfig = playbackConfig
                    )
                }
            } else {
                activity.openVideo(
                    playerInfo = playerInfo, video = it,
                    media = media,
                    playbackConfig = playbackConfig,
                    streamingUrl = null,
                    starzplayToken = null
                )
            }
        }
    }
}
