package app.cast

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app1001.common.domain.model.Media
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.MediaInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mobile.app.ResourceProviderCallback
import mobile.feature.player.brightcove.PlayerActivity

/**
 * The activity's link to the Cast framework. castContext is null where the framework can't start.
 */
class CastDelegate(activity: Activity) {
    val castContext: CastContext? = runCatching { CastContext.getSharedInstance(activity) }.getOrNull()

    /** Whether a cast session is connected. */
    val stateFlow: StateFlow<Boolean> = MutableStateFlow(castContext?.sessionManager?.currentCastSession != null)

    /**
     * Loads the video's source on the current cast session; with no session the video plays on
     * this device, in the player screen, which gets the media.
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
            activity.startActivity(Intent(activity, PlayerActivity::class.java).putExtra("KEY_ARG_MEDIA", media as Parcelable))
            callback.onResult(null)
            return
        }
        session.remoteMediaClient.load(MediaInfo(sourceUrl, source.url, thumbnailUrl, media))
        callback.onResult(null)
    }
}
