/*
 * Casts the activity's current video by choosing a stream source, optionally fetching a content
 * token, and building media info with metadata and custom data for the cast delegate. Nothing is
 * cast when there is no video or no DASH or HLS source. Any cast result other than success closes
 * the activity.
 */
package app.player3

import app.cast.MediaInfoFactory
import app.castdata.CastMediaBuilder
import app.castresult.CastResultSuccess
import com.brightcove.player.model.DeliveryType
import mobile.feature.player.brightcove.PlayerActivity
import timber.log.Timber

class CastSessionStarter(private val activity: PlayerActivity) {

    suspend fun start() {
        val video = activity.getBaseVideoView().currentVideo ?: return
        // Prefer the first DASH source, fall back to the first HLS source
        val source = video.sourceCollections?.let { collections ->
            collections[DeliveryType.DASH]?.sources?.firstOrNull()
                ?: collections[DeliveryType.HLS]?.sources?.firstOrNull()
        } ?: return

        // The UI state is read once as a snapshot, so later state changes do not affect this cast.
        val state = activity.getViewModel().uiState.value
        
        var tokenizeUrl: String? = null
        // A token is fetched only for content with this flag. Otherwise tokenizeUrl stays null in
        // the custom data.
        if (state.isStarzplayContent) {
            tokenizeUrl = state.mpegStreamDetails?.let {
                // getOrNull turns a failed token lookup into null, so casting goes ahead without a
                // token instead of stopping.
                activity.getStarzplayContentToken(it.protectionScheme, it.pid).getOrNull()
            }
        }
        
        activity.castDelegate.cast(
            playbackPosition = activity.getBaseVideoView().currentPositionLong,
            mediaInfo = MediaInfoFactory.create(
                video = activity.getBaseVideoView().currentVideo,
                source = source,
                mediaMetadata = state.media?.let { 
                    MediaMetadataFactory.create(it, activity.stringResourceProvider) 
                },
                customData = CastMediaBuilder.build(
                    customData = state.castCustomData?.toJson(activity.getBaseVideoView().currentVideo),
                    isStarzplayContent = state.isStarzplayContent,
                    isWideContent = state.isWideContent,
                    kid = state.kid,
                    tokenizeUrl = tokenizeUrl
                )
            ),
            playOnCast = true
        ).let {
            Timber.d("VDKCastSession cast result $it")
            val result = it
            when(result) {
                // Only success keeps the player open. Every other result finishes the activity.
                CastResultSuccess -> { }
                else -> activity.finish()
            }
        }
    }
}
