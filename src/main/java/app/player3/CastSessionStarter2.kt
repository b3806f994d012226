/*
 * Hands the stream loaded in the activity's player over to a cast session. It rebuilds a
 * Brightcove Video from the player's source URL and gathers metadata, custom data and an optional
 * content token from the view model's UI state. It then calls castDelegate.loadMedia with the
 * current playhead. Any result other than CastResultSuccess finishes the activity.
 */
package app.player3

import app.castdata.CastCustomData
import app.castinfo.CastMediaInfoFactory
import app.collect.CastResultSuccess
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import timber.log.Timber

internal class CastSessionStarter2(private val activity: BitmovinPlayerActivity) {
    suspend fun run() {
        val sourceUrl = activity.playerView
            .player
            ?.source
            ?.config
            ?.url
        val source = Source(sourceUrl)
        // With no player, source or URL, run returns before the cast delegate is contacted.
        val url = sourceUrl ?: return
        val media = Video.createVideo(url)
        val uiState = activity.viewModel.uiState.value
        val mpegStreamDetails = uiState.mpegStreamDetails
        // A token is requested only for flagged content that has stream details. A failed request
        // becomes null through getOrNull and does not abort the cast.
        val contentToken = if (uiState.isStarzplayContent && mpegStreamDetails != null) {
            activity.getStarzplayContentToken(
                mpegStreamDetails.protectionScheme,
                mpegStreamDetails.pid,
            ).getOrNull()
        } else {
            null
        }
        val castDataProvider = uiState.castCustomData
        val castDelegate = activity.castDelegate
        // Playback position in milliseconds
        val position = ((activity.playerView.player?.currentTime ?: 0.0) * 1000).toLong()
        val mediaMetadata = uiState.media?.let { CastMediaBuilder.buildMetadata(it, activity.stringResourceProvider) }
        val customData = castDataProvider?.buildCustomData(media)
        val mediaInfo = CastMediaInfoFactory.create(
            media,
            source,
            mediaMetadata,
            CastCustomData.build(
                customData,
                uiState.isStarzplayContent,
                uiState.isWideContent,
                uiState.castParameter,
                contentToken,
            ),
        )!!
        val castResult = castDelegate.loadMedia(mediaInfo, position, true)
        Timber.d("VDKCastSession cast result $castResult")
        if (castResult != CastResultSuccess) {
            activity.finish()
        }
    }
}
