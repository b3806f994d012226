package app.cast

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.collect.CastResult
import app.collect.CastResultFailure
import app.collect.CastResultSuccess
import app.session.ConnectionState
import app.session.ConnectionStatus
import app1001.common.domain.model.Media
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.MediaInfo
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.coroutineScope
import app.di.VideoPlaybackCoroutine
import mobile.app.Mobile1001Activity
import mobile.app.ResourceProviderCallback
import mobile.feature.player.brightcove.PlayerActivity

/**
 * The activity's link to the Cast framework. castContext is null where the framework can't start.
 */
class CastDelegate(activity: Activity) {
    val castContext: CastContext? = runCatching { CastContext.getSharedInstance(activity) }.getOrNull()

    private val connected = MutableStateFlow(castContext?.sessionManager?.currentCastSession != null)

    /** Whether a cast session is connected, as sessions start and end. */
    val stateFlow: StateFlow<Boolean> = connected.asStateFlow()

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

    private val connection = MutableStateFlow(
        castContext?.sessionManager?.currentCastSession
            ?.let { ConnectionStatus(ConnectionState.CONNECTED, it) } ?: ConnectionStatus(ConnectionState.DISCONNECTED),
    )

    /** The cast connection as sessions start and end. */
    val castState: StateFlow<ConnectionStatus> = connection.asStateFlow()

    init {
        val listener = object : SessionManagerListener {
            override fun onSessionStarted(session: CastSession) {
                connection.value = ConnectionStatus(ConnectionState.CONNECTED, session)
                connected.value = true
            }

            override fun onSessionEnded(session: CastSession) {
                connection.value = ConnectionStatus(ConnectionState.DISCONNECTED)
                connected.value = false
            }
        }
        castContext?.sessionManager?.addSessionManagerListener(listener)
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                castContext?.sessionManager?.removeSessionManagerListener(listener)
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
            override fun onActivityCreated(a: Activity, state: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
        })
    }

    /** The cast connection as the media launch (EventCollector kind 20) reads it. */
    val castConnection = CastConnection(castState)

    class CastConnection(val flow: StateFlow<ConnectionStatus>)

    /** Casts the media: its token and catalog video are fetched, then its source loads on the cast session. */
    suspend fun castMedia(activity: Mobile1001Activity, media: Media) {
        activity.viewModel.pendingMedia = media
        coroutineScope { VideoPlaybackCoroutine(activity, media, this@CastDelegate).invoke(this) }
    }

    /** Loads the media on the current cast session from the position (milliseconds); without a session, a failure. */
    fun loadMedia(mediaInfo: MediaInfo, position: Long, autoplay: Boolean): CastResult {
        val session = castContext?.sessionManager?.currentCastSession ?: return CastResultFailure("No cast session")
        session.remoteMediaClient.load(mediaInfo, autoplay, position)
        return CastResultSuccess
    }
}
