/*
 * The members that the Brightcove player's view model calls on its collaborators under the names
 * it uses, and the small holders it keeps (its event reports, the viewer's preferences).
 */
package app.player3

import android.net.ConnectivityManager
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.connectivity.networkStateOf
import app.data.SessionRepository
import app.data.UserRepository
import app.di.SessionHolder
import app.network.NetworkState
import app.network.VideoSourceRepository
import app.playback.PlaybackConfigV2
import app1001.common.domain.model.device.AppInfo
import com.brightcove.player.event.Event
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.delay

/** The app's id, as the player's analytics and cast data name it. */
val AppInfo.applicationId: String get() = packageName

/** The session lives in the middleware data source, which keeps it current: nothing to refresh here. */
fun SessionRepository.refreshSession() = Unit

/** The signed-in user comes from the credentials store as it changes: nothing to fetch again. */
fun UserRepository.refresh(context: SessionHolder) = Unit

val VideoSourceRepository.manager: ConnectivityManager get() = connectivityManager

/** The connectivity status now: the active network's kind, or none. */
fun VideoSourceRepository.statusOf(manager: ConnectivityManager): NetworkState = networkStateOf(manager)

/** The connectivity status, checked each second. */
val VideoSourceRepository.status: Flow<NetworkState>
    get() = flow {
        while (true) {
            emit(statusOf(connectivityManager))
            delay(1000L)
        }
    }

/** Reports of the playback service to the player screen. */
class PlaybackRepository {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
}

/** The viewer's plan and the app's language, as the video analytics report them. */
class UserAppPreferences(val config: PlaybackConfigV2) {
    /** Free (0): purchases never complete here (the billing stand-in answers unpaid). */
    fun subscriptionType(): Int = 0

    /** No plan here comes through an ISP. */
    val isIspPlan: Boolean get() = false

    fun appLanguage(): String = Locale.getDefault().language
}

/** The player's analytics events (the pause button). */
enum class PlayerAnalyticsEvent(val eventName: String) { PAUSE("player_pause_button") }

fun AnalyticsTracker.logPlayerEvent(event: PlayerAnalyticsEvent) = logEvent(event.eventName)

/**
 * The player's analytics events by code (BrightcoveEventListener): completion, ready, buffering,
 * play, pause, seeking, each with the media's tracking properties.
 */
class AnalyticsEventTracker(private val viewModel: VideoPlayerViewModel, private val code: Int) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.name = NAMES.getOrElse(code) { "player_event" }
        event.properties().putAll(viewModel.trackingProperties)
    }

    private companion object {
        val NAMES = listOf(
            "playback_buffering_started", "playback_buffering_completed", "playback_started", "playback_playing",
            "playback_resumed", "playback_paused", "playback_pause", "playback_seek_started", "playback_seek_completed",
            "playback_stopped", "playback_completed", "playback_ready",
        )
    }
}

/** Case 5 of the merged app/ui/callbacks/MultiCaseCallback.kt (left out): the playback error event. */
class MultiCaseCallback(private val kind: Int, private val first: Any?, private val second: Any?) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        val playerEvent = first as Event
        // If the stored error is not an Exception, throwable becomes null.
        event.throwable = runCatching { playerEvent.properties["error"] as? Exception }.getOrNull()
        event.name = "playback.error"
        event.properties().putAll((second as VideoPlayerViewModel).trackingProperties)
        event.properties()["errorMessage"] = playerEvent.properties["error"] as? String ?: ""
    }
}

typealias VideoPlayerViewModel = PlayerViewModel
