/*
 * Turns the Brightcove catalog's answer for one video into player state for one of two view
 * models, chosen by kind. onVideo first publishes content flags into playerState. It then either
 * fetches a content token in viewModelScope and builds the playable video from it, or builds the
 * video straight away. onError maps catalog errors to geo-blocked, live-unavailable, network or
 * ready states. Both callbacks read networkAvailable and isLiveContent from the owner's UI state.
 */
package app.player3

import app.connectivity.ConnectionFailure
import app.network.VideoSourceRepository
import app.player4.PlaybackStateCasting
import app.player4.PlaybackStateGeoBlocked
import app.player4.PlaybackStateLiveUnavailable
import app.player4.PlaybackStateReady
import app.player4.VideoPlayerHelper
import app.player5.PlayerViewModelContract
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * kind 0 requires owner to be a BitmovinViewModel and any other kind a VideoPlayerViewModel; a
 * mismatch throws ClassCastException at the first callback. sourceSelector is consulted only when
 * the catalog returns no video.
 */
internal class BrightcoveVideoListener(
    private val owner: PlayerViewModelContract,
    private val sourceSelector: VideoSourceRepository,
    private val kind: Int,
) : VideoListener() {
    override fun onVideo(video: Video?) {
        when (kind) {
            0 -> {
                val viewModel = owner as BitmovinViewModel
                if (video == null) {
                    viewModel.loadState.update {
                        // A null video ends loading at once. selectSource on the current
                        // sourceType picks the fallback: ConnectionFailure leads to
                        // PlaybackStateCasting, any other result to PlaybackStateReady.
                        if (sourceSelector.selectSource(sourceSelector.sourceType) == ConnectionFailure) PlaybackStateCasting else PlaybackStateReady
                    }
                    return
                }
                val isStarzplay = VideoPlayerHelper.isStarzPlay(video)
                val isLive = VideoPlayerHelper.isLive(video)
                val isWide = VideoPlayerHelper.isWide(video)
                val properties = VideoPlayerHelper.getCustomFields(video)
                // The field counts only when it is a String: a null map, a missing key or a
                // non-string value all give false. The comparison ignores case.
                val isRoya = "roya".equals(properties?.get("external_source") as? String, ignoreCase = true)
                // Flags are published before any loadState change, and copy leaves every other
                // field of the player state as it was.
                viewModel.playerState.update {
                    it.copy(
                        isLiveContent = isLive,
                        isWideContent = isWide,
                        isRoyaContent = isRoya,
                        isStarzplayContent = isStarzplay,
                    )
                }
                if (isStarzplay) {
                    val streamDetails = VideoPlayerHelper.getStreamDetails(video)
                    val isLive2 = VideoPlayerHelper.isLive(video)
                    // Without stream details there is nothing to request a token for, so loading
                    // ends here: Ready when the UI reports network, Casting otherwise.
                    if (streamDetails == null) {
                        viewModel.loadState.update {
                            if (viewModel.getUiState().value.networkAvailable) PlaybackStateReady else PlaybackStateCasting
                        }
                    } else {
                        viewModel.playerState.update {
                            it.copy(mpegStreamDetails = streamDetails)
                        }
                        // The coroutine belongs to viewModelScope, so loadState can change after
                        // onVideo has returned, and cancelling the view model drops the pending
                        // result. A null contentTokenProvider skips fetchToken and hands a null
                        // tokenResult to buildVideo.
                        viewModel.viewModelScope.launch {
                            val tokenResult = viewModel.contentTokenProvider?.fetchToken(
                                protectionScheme = streamDetails.protectionScheme,
                                contentId = streamDetails.pid,
                            )
                            viewModel.loadState.update {
                                BitmovinViewModel.buildVideo(
                                    tokenResult,
                                    viewModel,
                                    video,
                                    isLive2,
                                    streamDetails,
                                ) ?: run {
                                    // When buildVideo yields null, loading falls back to the same
                                    // network check used when stream details are missing.
                                    if (viewModel.getUiState().value.networkAvailable) PlaybackStateReady else PlaybackStateCasting
                                }
                            }
                        }
                    }
                } else {
                    viewModel.loadState.update {
                        BitmovinViewModel.buildVideo(viewModel, video)
                    }
                }
            }
            else -> {
                // This follows the same flow as kind 0 with three differences. Loading states go
                // through updateLoadingState. Built videos in the non-token branches go to
                // pendingRequest. The custom-field flag is never computed.
                val viewModel = owner as VideoPlayerViewModel
                if (video == null) {
                    viewModel.updateLoadingState(
                        if (sourceSelector.selectSource(sourceSelector.sourceType) == ConnectionFailure) PlaybackStateCasting else PlaybackStateReady,
                    )
                    return
                }
                val isStarzplay = VideoPlayerHelper.isStarzPlay(video)
                val isLive = VideoPlayerHelper.isLive(video)
                val isWide = VideoPlayerHelper.isWide(video)
                viewModel.playerState.update {
                    it.copy(
                        isLiveContent = isLive,
                        isWideContent = isWide,
                        isStarzplayContent = isStarzplay,
                    )
                }

                // defaultUrl is written into the Video's properties map before buildVideo receives
                // that same object.
                if (isStarzplay) {
                    // License server used by the player for this stream
                    video.properties["defaultUrl"] = "https://widevine-proxy.drm.technology/proxy"
                    val streamDetails = VideoPlayerHelper.getStreamDetails(video)
                    val isLive2 = VideoPlayerHelper.isLive(video)
                    if (streamDetails == null) {
                        viewModel.updateLoadingState(
                            if (viewModel.getUiState().value.networkAvailable) PlaybackStateReady else PlaybackStateCasting,
                        )
                    } else {
                        viewModel.playerState.update {
                            it.copy(mpegStreamDetails = streamDetails)
                        }
                        viewModel.viewModelScope.launch {
                            val tokenResult = viewModel.contentTokenProvider?.fetchToken(
                                protectionScheme = streamDetails.protectionScheme,
                                contentId = streamDetails.pid,
                            )
                            // Unlike the two branches below, the token result goes through
                            // updateLoadingState, with the network fallback when buildVideo yields
                            // null.
                            viewModel.updateLoadingState(
                                VideoPlayerViewModel.buildVideo(
                                    tokenResult,
                                    viewModel,
                                    video,
                                    isLive2,
                                    streamDetails,
                                ) ?: run {
                                    if (viewModel.getUiState().value.networkAvailable) PlaybackStateReady else PlaybackStateCasting
                                },
                            )
                        }
                    }
                } else if (isWide) {
                    // Wide content gets its own defaultUrl and is then built exactly like the
                    // plain branch below.
                    video.properties["defaultUrl"] = "https://widevine-dash.ezdrm.com/proxy?pX=EZDRM_CUSTOMER_ID"
                    viewModel.pendingRequest.update {
                        VideoPlayerViewModel.buildVideo(viewModel, video)
                    }
                } else {
                    viewModel.pendingRequest.update {
                        VideoPlayerViewModel.buildVideo(viewModel, video)
                    }
                }
            }
        }
    }

    override fun onError(errors: List<CatalogError>) {
        when (kind) {
            0 -> {
                Timber.w("brightcove_error")
                Timber.e(errors.toString())
                val viewModel = owner as BitmovinViewModel
                // One CLIENT_GEO subcode anywhere in the list overrides every other error and the
                // network check. For example, [CLIENT_GEO, any other error] ends as
                // PlaybackStateGeoBlocked.
                if (errors.any { it.catalogErrorSubcode == "CLIENT_GEO" }) {
                    viewModel.loadState.update { PlaybackStateGeoBlocked }
                    return
                }
                // With no network the result is Casting whatever the content kind. Otherwise live
                // content becomes LiveUnavailable and anything else becomes Ready.
                val networkAvailable = viewModel.getUiState().value.networkAvailable
                viewModel.loadState.update {
                    if (!networkAvailable) {
                        PlaybackStateCasting
                    } else if (viewModel.getUiState().value.isLiveContent) {
                        PlaybackStateLiveUnavailable
                    } else {
                        PlaybackStateReady
                    }
                }
            }
            else -> {
                Timber.w("brightcove_error")
                Timber.e(errors.toString())
                val viewModel = owner as VideoPlayerViewModel
                if (errors.any { it.catalogErrorSubcode == "CLIENT_GEO" }) {
                    viewModel.updateLoadingState(PlaybackStateGeoBlocked)
                    return
                }
                val networkAvailable = viewModel.getUiState().value.networkAvailable
                // A lost network sets no state here. Instead, the suspend call
                // onNetworkUnavailable runs in viewModelScope, and its effect lands after onError
                // returns.
                if (!networkAvailable) {
                    viewModel.viewModelScope.launch {
                        viewModel.onNetworkUnavailable()
                    }
                } else if (viewModel.getUiState().value.isLiveContent) {
                    viewModel.updateLoadingState(PlaybackStateLiveUnavailable)
                } else {
                    viewModel.updateLoadingState(PlaybackStateReady)
                }
            }
        }
    }
}
