/*
 * What BrightcoveVideoListener, MediaAdvanceDelay and the stream loaders (StreamLoader,
 * LiveStreamLoader) call on the two player view models under the names they use: the screen and
 * load states, the loaded-video builders of the view models' companions (plain, and for a
 * Starzplay stream after its content token), the lost-network report, the connectivity check of
 * the video source repository, the content and DRM token requests, the stream check and the live
 * stream addresses.
 */
package app.player3

import app.data.ContentTokenProvider
import app.network.NetworkState
import app.network.VideoSourceRepository
import app.player4.ConnectionIdle
import app.player4.LoadState
import app1001.common.domain.model.StreamDetails
import com.brightcove.player.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

fun PlayerViewModel.getUiState(): StateFlow<PlayerViewState> = uiState

val PlayerViewModel._uiState: MutableStateFlow<PlayerViewState> get() = uiState

/** The current media loads (MediaAdvanceDelay's name for loadCurrentMedia). */
fun PlayerViewModel.loadMediaAsset() = loadCurrentMedia()

/** Without a network the load ends as ConnectionIdle, which the screen shows as no network. */
suspend fun PlayerViewModel.onNetworkUnavailable() = updateLoadingState(ConnectionIdle)

fun PlayerViewModel.Companion.buildVideo(viewModel: PlayerViewModel, video: Video): LoadState = viewModel.buildVideo(video)

/**
 * A Starzplay video plays its stream (streamDetails' address) once its content token came back:
 * the token goes to the licence request; without a token or an address, null.
 */
fun PlayerViewModel.Companion.buildVideo(
    tokenResult: Result<String?>?,
    viewModel: PlayerViewModel,
    video: Video,
    isLive: Boolean,
    streamDetails: StreamDetails,
): LoadState? = tokenStream(tokenResult, video, streamDetails, { token -> viewModel.uiState.update { it.copy(drmToken = token) } }) { viewModel.buildVideo(it) }

fun BitmovinViewModel.getUiState(): StateFlow<PlayerViewState> = uiState

/** The Bitmovin view model holds no playback-token service (its tokens come from PlaybackTokenUseCase): the fetch is skipped. */
val BitmovinViewModel.contentTokenProvider: ContentTokenProvider? get() = null

fun BitmovinViewModel.Companion.buildVideo(viewModel: BitmovinViewModel, video: Video): LoadState = viewModel.buildVideo(video)

fun BitmovinViewModel.Companion.buildVideo(
    tokenResult: Result<String?>?,
    viewModel: BitmovinViewModel,
    video: Video,
    isLive: Boolean,
    streamDetails: StreamDetails,
): LoadState? = tokenStream(tokenResult, video, streamDetails, { token -> viewModel.playerState.update { it.copy(bcToken = token) } }) { viewModel.buildVideo(it) }

/** The stream of [video] once its content token came back ([keep] stores the token); without a token or an address, null. */
private inline fun tokenStream(
    tokenResult: Result<String?>?,
    video: Video,
    streamDetails: StreamDetails,
    keep: (String) -> Unit,
    build: (Video) -> LoadState,
): LoadState? {
    val token = tokenResult?.getOrNull()
    if (token.isNullOrEmpty() || streamDetails.streamingUrl.isEmpty()) return null
    keep(token)
    return build(streamVideo(video, streamDetails))
}

/** The catalog's video with the stream of its streaming details as its source. */
private fun streamVideo(video: Video, streamDetails: StreamDetails): Video =
    Video(video.properties, Video.createVideo(streamDetails.streamingUrl).sourceCollections.values.toSet(), video.cuePoints)

/** The connectivity manager that the status is read from. */
val VideoSourceRepository.sourceType get() = manager

/** The connectivity status now (ConnectionFailure without a network). */
fun VideoSourceRepository.selectSource(manager: android.net.ConnectivityManager): NetworkState = statusOf(manager)

/** A content token for a protected stream, from the playback-token service (by the stream's id). */
suspend fun ContentTokenProvider.fetchToken(protectionScheme: String, contentId: String): Result<String?> = fetch(contentId)

/** The load state under the name the stream loaders publish it by. */
val PlayerViewModel._loadState: MutableStateFlow<LoadState> get() = pendingRequest

/** The DRM token of a protected stream (StreamLoader), from the playback-token service. */
val PlayerViewModel.drmTokenProvider: DrmTokenProvider get() = DrmTokenProvider(contentTokenProvider)

class DrmTokenProvider(private val provider: ContentTokenProvider) {
    suspend fun fetchToken(protectionScheme: String, pid: String): Result<String?> = provider.fetch(pid)
}

/** The address a stream's redirects end at, or empty when it can't be reached (StreamLoader runs it on the IO dispatcher). */
fun PlayerViewModel.validateStream(url: String): String = app.di.NetworkUtils.extractStreamUrl(url)

/** The live stream addresses (LiveStreamLoader). */
val PlayerViewModel.liveStreamRepository: LiveStreamRepository get() = LiveStreamRepository()

/** A live stream's address as it resolves. */
class LiveStreamResponse(val streamUrl: String)

class LiveStreamRepository {
    /** The address the live stream's redirects end at; a failure when it can't be reached. */
    suspend fun getStreamUrl(url: String): Result<LiveStreamResponse> = withContext(Dispatchers.IO) {
        val resolved = app.di.NetworkUtils.extractStreamUrl(url)
        if (resolved.isEmpty()) Result.failure(java.io.IOException("live stream unreachable: $url")) else Result.success(LiveStreamResponse(resolved))
    }
}
