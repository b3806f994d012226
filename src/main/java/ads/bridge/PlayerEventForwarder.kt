/*
 * Routes callbacks from many event sources to their targets through one function class, so each
 * registration is a PlayerEventForwarder(type, target) rather than a lambda. The type code is
 * fixed when the forwarder is built. It picks a branch that casts the target, and usually the
 * event, to the types that branch expects, so a mismatched pairing throws ClassCastException only
 * when an event is delivered. Branches 0 to 5 send ad player events to every registered ad
 * callback. Branch 6 turns source screen actions into state. Branches 7 to 20 forward to playback,
 * cast and configuration objects, and 21 onward drive browsing, suspended ad loads and list
 * playback.
 */
package ads.bridge

import ads.content.AdLoadResult
import ads.content.ListScope
import ads.playback.CastSession
import ads.playback.ConfigService
import ads.playback.ImaAdLoaderProvider
import ads.playback.PlaybackRouter
import ads.playback.PlaybackState
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.coroutines.flow.update
import app.config.ErrorInfo
import ui.browse.BrowseAction
import ui.browse.BrowseViewModel
import ui.filter.SourceFilters
import ui.source.LoadRequested
import ui.source.SourceAction
import ui.source.SourceViewModel
import ui.source.UrlChanged
import kotlin.coroutines.Continuation

// `type` picks the handler, `target` is the object the handler works on
internal class PlayerEventForwarder(
    private val type: Int,
    private val target: Any,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (type) {
            // The callback set is read each time an event arrives, so callbacks added after the
            // listener was registered still receive the Playing time.
            0 -> {
                (target as AdPlayerWrapper).videoAdPlayerCallbacks.forEach {
                    it.onPlaying((event as PlayerEvent.Playing).time)
                }
            }
            1 -> {
                (target as AdPlayerWrapper).videoAdPlayerCallbacks.forEach {
                    it.onCompleted()
                }
            }
            2 -> {
                (target as AdPlayerWrapper).videoAdPlayerCallbacks.forEach {
                    it.onLoaded()
                }
            }
            3 -> {
                (target as AdPlayerWrapper).videoAdPlayerCallbacks.forEach {
                    it.onError()
                }
            }
            // Time updates go through the shared tracker, which both reports progress and fires
            // quartiles.
            4 -> {
                (target as AdPlayerWrapper).quartileTracker.onEvent(event as PlayerEvent.TimeChanged)
            }
            5 -> {
                (target as AdPlayerWrapper).videoAdPlayerCallbacks.forEach {
                    it.onBuffering()
                }
            }
            6 -> {
                val sourceViewModel = target as SourceViewModel
                when (val result = event as SourceAction) {
                    is UrlChanged -> {
                        // The text of the new value becomes the id used to look up matching tracks
                        // in the current track state.
                        val source = result.value
                        val id = source.text
                        val currentState = sourceViewModel.state.value.tracks
                        val trackInfos = SourceFilters.find(id, currentState)
                        // The source is marked ready and visible only when every track's second
                        // flag is true. An empty track list counts as loaded, because all() on an
                        // empty list returns true.
                        val loaded = trackInfos.all { it.second }
                        // The update call applies the new state as one step and clears any earlier
                        // error and the loading flag.
                        sourceViewModel.mutableState.update {
                            it.copy(
                                id = id,
                                source = source,
                                ready = loaded,
                                error = null,
                                tracks = trackInfos,
                                loading = false,
                                visible = loaded
                            )
                        }
                    }
                    is LoadRequested -> {
                        // The load uses whatever id the state holds when the request arrives, so
                        // the most recent UrlChanged decides what gets loaded.
                        val id = sourceViewModel.state.value.id
                        sourceViewModel.launch { sourceViewModel.load(id) }
                    }
                }
            }
            7 -> {
                (target as PlaybackRouter).onFirstFrameRendered()
            }
            8 -> {
                (target as PlaybackRouter).onPlayerStateChanged()
            }
            9 -> {
                (target as PlaybackRouter).onTimeShifted()
            }
            10 -> {
                (target as PlaybackRouter).onFirstFrameRendered()
            }
            11 -> {
                (target as PlaybackRouter).onPlayerStateChanged()
            }
            12 -> {
                (target as PlaybackRouter).onTimeShifted()
            }
            13 -> {
                (target as CastSession).onAdBreakStarted()
            }
            14 -> {
                val castSession = target as CastSession
                val refreshCallback = castSession.refreshCallback
                // Without a refresh callback nothing happens. Otherwise the player state is reset
                // before listeners are told playback stopped.
                if (refreshCallback != null) {
                    refreshCallback.provider.player().resetState()
                    castSession.stateListener.onStateChanged(PlaybackState.Stopped)
                }
            }
            15 -> {
                (target as CastSession).onAdBreakStarted()
            }
            16 -> {
                val castSession = target as CastSession
                val refreshCallback = castSession.refreshCallback
                if (refreshCallback != null) {
                    refreshCallback.provider.player().resetState()
                    castSession.stateListener.onStateChanged(PlaybackState.Stopped)
                }
            }
            17 -> {
                val adsService = target as ConfigService
                adsService.view.post(ImaAdLoaderProvider(true, adsService))
            }
            18 -> {
                val videoSizeChangedEvent = event as I7.p0_2
                val adsService = target as ConfigService
                adsService.view.setAspectRatio(videoSizeChangedEvent.d)
            }
            19 -> {
                val adsService = target as ConfigService
                adsService.view.post(ImaAdLoaderProvider(true, adsService))
            }
            20 -> {
                val videoSizeChangedEvent = event as I7.p0_2
                val adsService = target as ConfigService
                adsService.view.setAspectRatio(videoSizeChangedEvent.d)
            }
            21 -> {
                val browseAction = event as BrowseAction
                val browseViewModel = target as BrowseViewModel
                browseViewModel.onAction(browseAction)
            }
            22 -> {
                val browseAction = event as BrowseAction
                val browseViewModel = target as BrowseViewModel
                browseViewModel.onAction(browseAction)
            }
            23 -> {
                // A continuation may be resumed only once, so a forwarder built with this code
                // serves a single ad load result.
                @Suppress("UNCHECKED_CAST")
                val continuation = target as Continuation<AdLoadResult>
                continuation.resumeWith(Result.success(event as AdLoadResult))
            }
            24 -> {
                val listScope = target as ListScope
                listScope.player.play()
            }
            25 -> {
                val errorInfo = event as ErrorInfo
                val listScope = target as ListScope
                listScope.handleError(errorInfo)
            }
            26 -> {
                val listScope = target as ListScope
                listScope.onCompletion()
            }
            27 -> {
                val errorInfo = event as ErrorInfo
                val listScope = target as ListScope
                listScope.handleError(errorInfo)
            }
            28 -> {
                val listScope = target as ListScope
                listScope.onPlayerEvent()
            }
            else -> {
                val listScope = target as ListScope
                listScope.player.play()
            }
        }
    }
}
