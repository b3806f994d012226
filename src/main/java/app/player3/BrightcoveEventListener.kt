/*
 * Turns Brightcove player callbacks and ExoPlayer bandwidth samples into updates on a shared
 * VideoPlayerViewModel. Each instance is fixed to one integer eventType when it is built, and
 * processEvent branches on that number rather than on the event's own type, so one class serves
 * many registrations. Most branches copy the controller's _state flow with new ad, buffering,
 * subtitle or credits flags, send an AnalyticsEventTracker with a fixed code, or pass the event to
 * handlePlayerEvent. The controller's loadJob is the shared state: branches 0 and 2 start it to
 * play the next item, and branches 19 and 20 cancel it and set it to null.
 */
package app.player3

import app1001.common.domain.model.mika.Playback
import app.analytics.AnalyticsHub
import app.network.ConnectedNetwork
import app.player4.NavigateBack
import app.player4.classifyError
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.upstream.BandwidthMeter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.ceil
import timber.log.Timber

class BrightcoveEventListener(
    private val controller: VideoPlayerViewModel,
    private val eventType: Int
) : EventListener, BandwidthMeter.EventListener {

    /**
     * The branch depends only on the constructor's eventType, so an instance registered for the
     * wrong event still runs its fixed branch.
     */
    override fun processEvent(event: Event) {
        when (eventType) {
            0 -> controller.apply {
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 10))
                val currentState = state.value
                // Auto-advance needs both the autoplay flag and a next item; otherwise the screen
                // is left through NavigateBack.
                if (currentState.isAutoPlayNext && currentState.media?.hasNext() == true) {
                    // Any pending load is cancelled first, so only one playNext runs at a time.
                    loadJob?.cancel()
                    loadJob = ioScope.launch {
                        playNext()
                    }
                } else handleEvent(NavigateBack)

            }

            1 -> controller.apply {
                _state.update { it.copy(isPlayingAd = false, isShowAdControllerOverlay = false) }
            }

            2 -> controller.apply {
                val playHeadPositionSecLong =
                    event.getLongProperty("playheadPositionLong")
                val currentState = state.value
                if (!currentState.isLiveSab && !currentState.isLive) {
                    val playback: Playback = mikaConfigFlow.value.playback
                    val displayInterval = playback.skipIntro.displayInterval * 1000L
                    val creditsDisplayInterval = playback.skipNext.countdownTimer * 1000L
                    // The property value is compared directly with the millisecond bounds below.
                    val playHeadPositionMsLong = playHeadPositionSecLong
                    val startedAt: Long = currentState.startedAt * 1000L
                    val startEndAt: Long = currentState.endAt * 1000L
                    // For example, startedAt 30 and a skipIntro interval of 10 give a window of
                    // 30000 to 40000, and showCreditsTimer is true only inside it.
                    val startedTime = startedAt <= playHeadPositionMsLong &&
                            playHeadPositionMsLong <= displayInterval + startedAt
                    // With endAt 600 and a countdown of 10, the credits window runs from 600000 to
                    // 610000.
                    val startCreditsAt = creditsDisplayInterval + startEndAt
                    val creditsTime = startEndAt <= playHeadPositionMsLong &&
                            playHeadPositionMsLong <= startCreditsAt
                    val timeLeftMs = startCreditsAt - playHeadPositionMsLong
                    // A playhead of 604500 leaves 5500 ms, which rounds up to 6 seconds, so a
                    // partial second still shows as a full one.
                    val timeLeft = ceil(timeLeftMs / 1000.0).toInt()
                    // The skip-credits button appears only when there is something to skip to.
                    val hasNext = currentState.isAutoPlayNext && currentState.media?.hasNext() == true
                    _state.update {
                        it.copy(
                            showCreditsTimer = startedTime,
                            showSkipCreditsButton = creditsTime && hasNext,
                            creditsTimeLeft = timeLeft
                        )
                    }
                    if (currentState.isAutoPlayNext && creditsTime) {
                        // A job is scheduled only when none is stored, so repeated playhead events
                        // inside the credits window do not reschedule it; branches 19 and 20 reset
                        // loadJob to null so that a later window can schedule again.
                        if (loadJob == null) {
                            loadJob?.cancel()
                            loadJob = ioScope.launch {
                                // The wait lasts until the end of the credits window, so playback
                                // moves on exactly when the countdown reaches zero.
                                delay(timeLeftMs)
                                playNext()
                            }
                        }
                    }
                }
            }

            3 -> controller.apply {
                _state.update { it.copy(isPlayingAd = false, isShowAdControllerOverlay = false) }
            }

            4 -> controller.apply {
                _state.update { it.copy(isPlayingAd = true, isShowAdControllerOverlay = false) }
            }

            5 -> controller.apply {
                _state.update { it.copy(isPlayingAd = true, isShowAdControllerOverlay = true) }
            }

            6 -> controller.apply {
                _state.update { it.copy(isBufferToLong = true) }
            }

            7 -> controller.apply {
                _state.update { it.copy(isBufferToLong = false) }
            }

            8 -> {
                runCatching {
                    // The cast does not check element types, so a non-string entry fails inside
                    // map; runCatching catches that, logs it, and leaves the state unchanged.
                    val tracks = event.properties["languages"] as? List<String>
                    controller._state.update {
                        it.copy(
                            subtitlesList = if (tracks.isNullOrEmpty())
                                emptyList() else
                                tracks.map { track -> Locale.forLanguageTag(track).displayLanguage })
                    }
                }.onFailure {
                    Timber.tag("BrightcoveController")
                        .d(it, "Wrong type of TRACKS in SubtitleTracks event ${it.message}")
                }

            }

            9 -> {
                runCatching {
                    val tracks = event.properties["tracks"] as? List<*>
                    // Entries equal to the text "null" are dropped, and a non-string entry makes
                    // the cast throw, which is caught below.
                    val validTracks = tracks?.toMutableList()?.filter { (it as String?) != "null" }
                    val selected = event.properties["track"] as? String
                    controller._state.update {
                        it.copy(
                            allSubtitlesList = validTracks ?: emptyList(),
                            currentSelectedSubtitleItem = if (
                                validTracks.isNullOrEmpty() ||
                                selected.isNullOrEmpty()
                            ) 0 else validTracks.indexOf(selected),
                            subtitleLanguages =
                            if (validTracks.isNullOrEmpty()) {
                                emptyList()
                            } else validTracks.map { track -> Locale.forLanguageTag(track as String).displayLanguage }
                        )
                    }
                }.onFailure {
                    Timber.d(it)
                }
            }

            // The event goes to handlePlayerEvent before the analytics event is sent.
            10 -> controller.apply {
                handlePlayerEvent(event)
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 4))
            }

            11 -> controller.apply {
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 11))
            }

            12 -> controller.apply {
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 0))
            }

            13 -> controller.apply {
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 1))
            }

            14 -> controller.apply {
                handlePlayerEvent(event)
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 2))
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 3))
            }

            16 -> controller.apply {
                handlePlayerEvent(event)
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 5))
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 6))
            }

            17 -> controller.apply {
                handlePlayerEvent(event)
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 7))
            }

            18 -> controller.apply {
                handlePlayerEvent(event)
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 8))
            }

            19 -> controller.apply {
                // Setting loadJob to null lets branch 2 schedule auto-advance again.
                loadJob?.cancel().also { loadJob = null }
            }

            20 -> controller.apply {
                loadJob?.cancel().also { loadJob = null }
                AnalyticsHub.tracker().track(AnalyticsEventTracker(this, 9))
            }

            21 -> controller.apply {
                // A missing or non-exception property becomes a plain Exception, so classification
                // always gets a value.
                val exception = event.properties["error"] as? Exception ?: Exception()
                // Ad errors skip logging and the loading-state change, but the analytics call
                // below still runs for them.
                if (exception !is AdError) {
                    Timber.e(exception, "Error in player: ${exception.message}")
                    updateLoadingState(
                        classifyError(
                            exception,
                            state.value.isLive,
                            networkState.value is ConnectedNetwork
                        )
                    )
                }
                AnalyticsHub.tracker()
                    .track(MultiCaseCallback(5, event, this))
            }

            22 -> {
                // The event must carry an AdEvent under "adEvent"; its pod info fills the ad
                // position counter, such as ad 2 of 3.
                val adEvent =  event.getProperty("adEvent") as AdEvent
                val adPodTotalAds = adEvent.ad.adPodInfo.totalAds
                val adDuration = adEvent.ad.duration
                val adPosition = adEvent.ad.adPodInfo.adPosition
                controller._state.update {
                    it.copy(
                        isPlayingAd = true,
                        isShowAdControllerOverlay = true,
                        adDuration = adDuration,
                        adPosition = adPosition,
                        adPosTotal = adPodTotalAds
                    )
                }
            }

            else -> {
                // Every eventType not matched above lands here and stores the playhead as mTimer.
                val playheadPosition = event.getProperty("playheadPositionLong")
                controller._state.update { it.copy(mTimer = (playheadPosition as Long).toInt()) }
            }

        }
    }

    /**
     * Each sample overwrites the previous values, so analyticsParams keeps only the latest elapsed
     * time and bitrate estimate, as strings.
     */
    override fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long) {
        controller.apply {
            analyticsParams["position"] = elapsedMs.toString()
            analyticsParams["bitrate"] = bitrateEstimate.toString()
        }
    }

}
