package app.cast

import android.app.Activity
import app1001.common.domain.model.Media
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.MediaInfo
import mobile.app.ResourceProviderCallback

/**
 * The activity's link to the Cast framework. castContext is null where the framework can't start.
 */
class CastDelegate(activity: Activity) {
    val castContext: CastContext? = runCatching { CastContext.getSharedInstance(activity) }.getOrNull()

    /**
     * Loads the video's source on the current cast session; with no session there is nothing to
     * cast to, and the callback gets the error.
     */
    fun openVideoFlow(
        video: Video,
        source: Source,
        media: Media,
        activity: Activity,
        callback: ResourceProviderCallback,
        sourceUrl: String,
        thumbnailUrl: String,
    ) {
        val session = castContext?.sessionManager?.currentCastSession
        if (session == null) {
            callback.onResult(IllegalStateException("No cast session for video ${video.id}"))
            return
        }
        session.remoteMediaClient.load(MediaInfo(sourceUrl, source.url, thumbnailUrl, media))
        callback.onResult(null)
    }
}
