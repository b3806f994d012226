/*
 * What the main activity's playback start (VideoPlaybackCoroutine, VideoPlaybackListener,
 * playbackStart) calls on the activity and its view model under the names it uses.
 */
package app.di

import app.cast.CastDelegate
import app.config.PlaybackConfig2
import app.data.ContentTokenProvider
import app.event.AppViewModel
import app1001.common.domain.model.Media
import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Video
import java.net.HttpURLConnection
import java.net.URL
import mobile.app.Mobile1001Activity
import mobile.app.ResourceProviderCallback
import timber.log.Timber

/** The activity's state, under the name the playback start reads the configuration from. */
val AppViewModel.state get() = uiState

/** The playback-token service, for the activity's playback start. */
val Mobile1001Activity.getBrightCoveAuthContentToken: ContentTokenProvider
    get() = viewModel.contentTokenProvider

/** The Brightcove catalog of the configured account. */
val Mobile1001Activity.catalog: dagger.Lazy<Catalog>
    get() = dagger.Lazy { Catalog.Builder(EventEmitterImpl(), viewModel.uiState.value.mikaConfig.video.player.accountId).build() }

/** A Starzplay content token for the stream (its protection scheme and id), from the playback-token service. */
suspend fun Mobile1001Activity.getStarzplayContentToken(protectionScheme: String, pid: String): Result<String?> =
    viewModel.contentTokenProvider.fetch(pid)

/**
 * Opens the looked-up video as the playback start calls it: on the cast device when a session is
 * connected, else in the player screen; a stream address, when given, is the one to cast.
 */
fun Mobile1001Activity.openVideo(
    playerInfo: CastDelegate,
    video: Video,
    media: Media,
    playbackConfig: PlaybackConfig2,
    streamingUrl: String?,
    starzplayToken: String?,
) = openVideo(playerInfo, video, media, ResourceProviderCallback { error -> error?.let { Timber.e(it) } }, streamingUrl ?: "", starzplayToken ?: "")

/** Timber's tree forest under its shrunk name. */
val Timber.Forest.a: Timber.Forest get() = this

/** Resolves a streaming address: the address its redirects end at, or empty when it can't be reached. */
object NetworkUtils {
    fun extractStreamUrl(url: String): String = runCatching {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = true
        connection.requestMethod = "HEAD"
        connection.connect()
        connection.responseCode
        val resolved = connection.url.toString()
        connection.disconnect()
        resolved
    }.getOrDefault("")
}

/** The app's id, as the Brightcove session names it. */
val app1001.common.domain.model.device.AppInfo.applicationId: String get() = packageName
