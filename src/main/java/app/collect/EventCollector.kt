/*
 * Routes every value from a collected flow to one fixed reaction, picked once by the integer kind
 * given at construction and applied to a single state object of the type that branch expects. Each
 * emit call casts the state and the value to that branch's types, so a mismatched pairing fails
 * with ClassCastException on the first emission rather than at construction. The branches cover
 * live-start seeking, forced subtitle selection, text and flag updates, loading summaries, cast
 * session handover, ad discarding, HLS interstitial scheduling, DASH period tracking and media
 * launch routing. Every branch returns on its own, and a kind with no branch falls to the last
 * case.
 */
package app.collect

import adbreaks.AdBreakConfig
import adbreaks.AdBreakType
import adbreaks.AdItem
import adoverlay.AdOverlayController
import adplayback.AdPlaybackController
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import app1001.common.domain.model.DownloadMedia
import app1001.common.domain.model.cms.Container
import audio.AudioSelection
import backstack.BackEvent
import castqueue.CastQueueObserver
import castsession.CastSessionState
import caststate.CastStatus
import castutils.currentRemoteMediaClient
import closing.CloseEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import containers.ContainerListViewModel
import dialog.Cancelled
import dialog.Confirmed
import dismissal.DismissEvent
import events.PeriodChangedEvent
import events.ReadyEvent
import events.TimeChangedEvent
import events.WarningEvent
import handlers.SuspendHandler
import interstitials.AssetListUriSource
import interstitials.AssetUriSource
import interstitials.InterstitialScheduler
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import markers.ListRenderer
import mediaperiod.MediaPeriodRef
import mobile.app.Mobile1001Activity
import period.PeriodId
import periods.CurrentPeriod
import periods.PeriodTracker
import playback.CastPlaybackSync
import playback.LiveTimeRange
import playback.ReadyNotifier
import playback.TimeChangedReporter
import playback.TimeRange
import playbackstate.Playing
import player.SelectSubtitleTrackAction
import player.SourceTimeState
import player.subtitleTracksOf
import playertimeline.findHlsManifest
import playertimeline.findWindow
import playrequest.PlayMedia
import progress.ProgressHolder
import refresh.RefreshEvent
import sections.SectionState
import source.SourceContext
import subtitles.ForcedSubtitleSelector
import subtitles.SubtitleState
import text.InputState
import text.QueryState
import text.TextState
import ui.LoadingState
import ui.UpsellRequest
import warnings.WarningCode
import java.util.HashMap
import java.util.Objects
import kotlin.math.abs
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Flow collector whose reaction to each emitted value is selected by [kind];
 * [state] is the object that the selected reaction works on.
 */
class EventCollector(private val state: Any, private val kind: Int) : FlowCollector<Any?> {

  /**
   * Uses kind 19, so onEvent runs only when the emitted value equals RefreshEvent, and every other
   * value is ignored.
   */
  constructor(onEvent: () -> Unit) : this(onEvent, 19)

  /**
   * Uses kind 1, which stores each emitted subtitle track, or null, as the current subtitle of
   * subtitleState.
   */
  constructor(subtitleState: SubtitleState, sourceContext: SourceContext) : this(subtitleState, 1)

  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    when (kind) {
      // Applies the configured live start position once a live source is known, then marks the
      // controller as handled.
      0 -> {
        state as LiveStartController
        // The active source id is cast to a non-null String, so this cast fails if no source is
        // active.
        val activeShakaTrack = state.player.playbackState.activeSourceId.flow.value as String
        // With no time range for the source, the branch returns and handled stays unchanged, so a
        // later emission can try again.
        val spsBitrate =
          state.player.stateFor(SourceTimeState::class, activeShakaTrack).timeRange.flow.value as TimeRange?
            ?: return

        val error = state.sources.find(activeShakaTrack)

        // Only a live range with a registered source goes on. For any other range the branch
        // returns without setting handled.
        if (spsBitrate is LiveTimeRange && error != null) {
          val data = error as BitmovinPlayerSource
          val registerForMetadata = data.liveConfig().targetLatency
          val bitmovinServerSideEventEmitter = state.timeShifter

          // The labelled block lets the empty-range check leave the seek logic and still reach the
          // handled flag below.
          run seek@{
            // With a target latency set, the player jumps to the live edge when the measured
            // latency differs from the target by 5 seconds or more. A missing latency reading
            // means no seek. Example: a target of 3.0 and a latency of 9.0 differ by 6.0, so
            // timeShift(0.0) runs.
            if (registerForMetadata != null) {
              val castState = (state as LiveStartController).lowLatencyApi.latency

              if (castState != null && !(abs(castState - registerForMetadata) < 5.0)) {
                bitmovinServerSideEventEmitter.timeShift(0.0, false, null)
              }
            } else if ((state as LiveStartController).player.playbackState.playerState.flow.value == Playing) {
              val serverSide = data.sourceConfig.options
              val serverSideReferencePoint = serverSide.startOffset

              if (serverSideReferencePoint != null) {
                var videoHorizontalPosition: Double = serverSideReferencePoint

                // A missing reference point counts as the live end, so the offset is used as a
                // time shift unchanged.
                val referencePoint = serverSide.startOffsetTimelineReference ?: TimelineReferencePoint.End

                // An offset from the start is only applied when the time range is not empty.
                when (referencePoint) {
                  TimelineReferencePoint.Start -> {
                    // A zero-length range has no span to measure a start offset from, so no seek
                    // is made.
                    if (spsBitrate.endMs == spsBitrate.startMs) {
                      return@seek
                    }
                  }
                  TimelineReferencePoint.End -> {}
                }

                // The coerceIn below treats maxTimeShift as the furthest shift back from the live
                // edge, so it must be at most zero.
                val shakaShift = (state as LiveStartController).bitmovinPlayer.maxTimeShift

                // Offsets from the start are converted to offsets from the live edge.
                when (referencePoint) {
                  // Example: a maxTimeShift of -60 and a start offset of 10 give -50, which is ten
                  // seconds after the window start.
                  TimelineReferencePoint.Start -> videoHorizontalPosition += shakaShift
                  TimelineReferencePoint.End -> {}
                }

                // Clamping keeps the shift inside the seekable window. An End offset of -90 with a
                // maxTimeShift of -60 becomes -60, and a positive offset becomes 0.
                bitmovinServerSideEventEmitter.timeShift(
                  videoHorizontalPosition.coerceIn(shakaShift, 0.0),
                  false,
                  null,
                )
              }
            }
          }

          // This is set after either seek path, even when no seek was needed.
          state.handled = true
        }

        return
      }
      1 -> {
        state as SubtitleState
        // The cast accepts null, which clears the current subtitle.
        state.currentSubtitle = value as SubtitleTrack?

        return
      }
      // Keeps forced subtitles in step with the selected audio language. The value pairs the
      // current subtitle track with the audio selection.
      2 -> {
        value as Pair<*, *>
        state as ForcedSubtitleSelector

        val mePlayer = value.first as SubtitleTrack?
        val playereInfoPanelBitmovinTraceEvent = value.second as AudioSelection?
        val dataSourceMedia = playereInfoPanelBitmovinTraceEvent?.track
        val factory = dataSourceMedia?.language

        // Acts only when the audio has a language and either no subtitle is chosen or a forced
        // subtitle in another language is. Example: French audio with forced English subtitles
        // leads to a search for a forced French track.
        if (factory != null && (mePlayer == null || mePlayer.isForced && mePlayer.language != factory)) {
          val trackManager = state.trackManager
          val mesaCanDeleteDecodedPartitionseShakaPlayer = trackManager.currentTracks()

          val subtitleTracks = subtitleTracksOf(mesaCanDeleteDecodedPartitionseShakaPlayer)

          // Picks the first forced track in the audio language. If there is none, the selection is
          // left as it is.
          val nonForcedTextTrack =
            subtitleTracks.firstOrNull { track ->
              track.isForced && track.language == factory
            }
              ?: return

          val c9ActivityPasses =
            SelectSubtitleTrackAction(
              state.playerId,
              nonForcedTextTrack,
            )

          // The selection is dispatched to the store as an action rather than set on the track
          // manager directly.
          trackManager.store.dispatch(c9ActivityPasses)
        }

        return
      }
      // Kinds 3 to 5 copy each emitted string into a text, input or query holder, and kind 6 does
      // the same for a Boolean state.
      3 -> {
        value as String
        state as TextState
        state.text = value

        return
      }
      4 -> {
        value as String
        state as InputState
        state.text = value

        return
      }
      5 -> {
        value as String
        state as QueryState
        state.query = value

        return
      }
      6 -> {
        value as Boolean
        state as MutableState<Boolean>
        state.value = value

        return
      }
      7 -> {
        state as ProgressHolder
        // Any Number is accepted and narrowed to Float before the progress is updated.
        state.progress.update((value as Number).toFloat())

        return
      }
      8 -> {
        value as String
        (state as suspend (String) -> Unit).invoke(value)

        return
      }
      // Sums up the section page states into a single loading state for the container list.
      9 -> {
        value as List<SectionState>
        state as ContainerListViewModel
        val isForegrounded = state.containers.firstOrNull()

        // For an empty list, all returns true, so allLoading and allEmpty are both true and the
        // hero flag is false.
        val allLoading = value.all { pageState -> pageState.isLoading }

        val allEmpty =
          value
            .all { pageState -> pageState.items.isEmpty() && !pageState.hasError && !pageState.isLoading }

        val annotationSeconds = value.firstOrNull()

        // The hero is pending when the first container uses the hero template and its first
        // section has no error but is still loading or has no items.
        val heroPending =
          isForegrounded?.template is Container.Template.Hero &&
            annotationSeconds != null &&
            !annotationSeconds.hasError &&
            (annotationSeconds.isLoading || annotationSeconds.items.isEmpty())

        // Example: a hero first container whose first section is loading while another section has
        // items gives allLoading false, allEmpty false and heroPending true, so the flag is true.
        state.uiState.value =
          LoadingState(
            3,
            !allLoading && !allEmpty && heroPending,
            allLoading,
            allEmpty,
          )

        return
      }
      10 -> {
        state as M.t_2
        // Runs only on API level 34 or newer. On older devices the emission is ignored.
        if (Build.VERSION.SDK_INT >= 34) {
          M.h_2.a.a(state.T(), state.b as View)
        }

        return
      }
      11 -> {
        val lastVideoTime = (value as Number).toDouble()
        state as TimeChangedReporter

        // Posts a time change only while playing, and only when the time has moved at least
        // threshold from the last posted time. Example: with lastTime 10.0 and threshold 1.0, 10.5
        // is dropped, while 11.2 is posted and becomes the new lastTime.
        if (state.player.playbackState.playerState.flow.value == Playing &&
          abs(lastVideoTime - state.lastTime) >= state.threshold
        ) {
          state.lastTime = lastVideoTime
          state.eventBus.post(TimeChangedEvent(lastVideoTime))
        }

        return
      }
      12 -> {
        // Switches which playback the sync follows when a cast session starts or ends. The
        // Starting and Ending states are ignored.
        state as CastPlaybackSync

        val type = value as CastSessionState

        when (type) {
          CastSessionState.Started -> {
            // The other follower job is cancelled before the new one is launched, so the local and
            // cast followers do not run at the same time.
            state.localJob?.cancel()
            state.castJob = state.scope.launch { state.followCastPlayback() }
          }
          CastSessionState.Ended -> {
            state.castJob?.cancel()
            state.localJob = state.scope.launch { state.followLocalPlayback() }
          }
          CastSessionState.Starting -> {}
          CastSessionState.Ending -> {}
        }

        return
      }
      13 -> {
        // collectState posts a ReadyEvent when the notifier, once updated, reports that it should.
        collectState()

        return
      }
      14 -> {
        // Runs the callback only for CloseEvent. Every other value is ignored.
        if (value == CloseEvent) {
          (state as () -> Unit).invoke()
        }

        return
      }
      15 -> {
        // Null values are replaced by a marker so that the channel can carry them.
        val unwrapValue = value ?: Xf.c_2.b

        (state as ProducerScope<Any>).send(unwrapValue)

        return
      }
      16 -> {
        value as Boolean
        ((state as SuspendHandler).action as suspend (Boolean) -> Unit).invoke(value)

        return
      }
      17 -> {
        // When a cast session is starting or has started, any ad in progress is discarded and an
        // AdDiscarded warning is posted. The other states do nothing.
        when (value as CastSessionState) {
          CastSessionState.Starting, CastSessionState.Started -> {
            state as AdPlaybackController

            val currentAd = state.resolve(state.currentAd)
            // If no current ad can be resolved, nothing is reset and no warning is posted.
            if (currentAd == null) {
              return
            }

            state.adStarted = false

            state.reset()
            state.eventBus.post(
              WarningEvent(
                WarningCode.AdDiscarded,
                "Discarding current ad because a cast session is started. Ad playback is not supported during casting.",
              ),
            )
          }
          else -> {}
        }

        return
      }
      // Schedules each HLS interstitial from the current media playlist once, placing it by its
      // start date relative to the emitted range start. The branch returns if the timeline has no
      // HLS manifest for the source.
      18 -> {
        value as TimeRange
        state as InterstitialScheduler
        val mediaPlaylist = findHlsManifest(state.exoPlayer.currentTimeline, state.sourceId)?.mediaPlaylist ?: return
        val collection = mediaPlaylist.interstitials
        val destination = mutableListOf<HlsMediaPlaylist.Interstitial>()

        // Interstitials whose id is already in scheduledIds are skipped, so repeated range updates
        // do not queue the same break twice.
        for (element in collection) {
          if (!state.scheduledIds.contains(element.id)) {
            destination.add(element)
          }
        }

        for (sourceCollection in destination) {
          // startDateUnixUs is cut to milliseconds before the range start is subtracted, so this
          // holds milliseconds and offsetMs holds seconds. Example: 1,000,030,000,000 µs against a
          // range start of 1,000,000,000 ms gives 30,000, and so 30.0.
          val differenceInSeconds = sourceCollection.startDateUnixUs / 1000L - value.startMs
          val offsetMs = differenceInSeconds / 1000.0
          val dispatcher = state.adBreakDispatcher
          val id = sourceCollection.id
          val uri = sourceCollection.assetUri
          // assetUri takes precedence over assetListUri. An interstitial with neither throws,
          // which ends this emission before the remaining interstitials are scheduled.
          val contentAsset =
            if (uri != null) {
              AssetUriSource(uri.toString())
            } else {
              val assetListUri = sourceCollection.assetListUri

              if (assetListUri != null) {
                AssetListUriSource(assetListUri.toString())
              } else {
                throw IllegalStateException(
                  "Either assetUri or assetListUri must be set"
                )
              }
            }
          val dataString = sourceCollection.durationUs
          // A duration equal to this value becomes null. A known duration in microseconds is
          // turned into seconds, so 15,000,000 gives 15.0.
          val durationOrNull = if (dataString != -9223372036854775807L) dataString else null
          val assetListUris = durationOrNull?.let { durationUs ->
            durationUs / 1000L / 1000.0
          }
          val emailSignupViewError =
            AdItem(
              id,
              assetListUris,
              contentAsset,
            )
          val expectedErrorCode = listOf(emailSignupViewError)
          val viewIsValid = sourceCollection.cue

          // A PRE or POST cue becomes a fixed position. Any other cue uses the offset in seconds
          // as text, such as "30.0".
          val segmentCharset =
            when {
              viewIsValid.contains("PRE") -> "pre"
              viewIsValid.contains("POST") -> "post"
              else -> offsetMs.toString()
            }

          val viewIsEnabled = sourceCollection.resumeOffsetUs

          val emailSignupViewHasBeenFinished = sourceCollection.playoutLimitUs
          val tablet = sourceCollection.endDateUnixUs

          // The first known value is used as the duration of the break.
          val emailSignupViewComplete: Long? =
            if (viewIsEnabled != -9223372036854775807L) {
              viewIsEnabled
            } else if (emailSignupViewHasBeenFinished != -9223372036854775807L) {
              emailSignupViewHasBeenFinished
            } else if (dataString != -9223372036854775807L) {
              dataString
            } else if (tablet != -9223372036854775807L) {
              // The end date is used only when no duration field is known. The span is floored at
              // 0, so an end date before the start gives 0.
              max(tablet - sourceCollection.startDateUnixUs, 0L)
            } else {
              // plannedDurationUs is the last fallback and can also be unknown, which leaves
              // minDurationSeconds null.
              sourceCollection.plannedDurationUs.takeUnless { it == -9223372036854775807L }
            }

          val emailSignupViewHasBeenRestarted =
            emailSignupViewComplete?.toDuration(DurationUnit.MICROSECONDS)

          val endTimeSeconds =
            emailSignupViewHasBeenRestarted?.toDouble(DurationUnit.SECONDS)

          // The ONCE cue and the JUMP and SKIP restrictions are each found by substring match, and
          // each one sets a single field of the break config.
          val emailSignupOfferModel = viewIsValid.contains("ONCE")
          val emailSignupOfferModelLeavePage = sourceCollection.restrictions
          val jumpRestricted = emailSignupOfferModelLeavePage.contains("JUMP")

          val emailSignupTracker =
            if (emailSignupOfferModelLeavePage.contains("SKIP")) {
              AdBreakType.Restricted
            } else {
              AdBreakType.AdBreak
            }

          val emailSignupTrackerEmailSent =
            AdBreakConfig(
              adBreakIds = expectedErrorCode,
              startTimeOffsets = segmentCharset,
              minDurationSeconds = endTimeSeconds,
              isRestricted = emailSignupOfferModel,
              isUserAllowedFowardSeek = jumpRestricted,
              restrictedMessage = emailSignupTracker,
            )

          Objects.toString(emailSignupTrackerEmailSent)

          // Without an ad module the config is not queued, yet the id is still recorded below, so
          // that interstitial is not tried again.
          val adModule = dispatcher.adModule
          if (adModule != null) {
            val component = adModule.component()
            val emailSignupViewCode = component.adBreakMapper.map(emailSignupTrackerEmailSent)

            // A config that the mapper turns into null is not queued.
            if (emailSignupViewCode != null) {
              component.adScheduler.queue.add(emailSignupViewCode)
            }
          }

          state.scheduledIds.add(id)
        }

        return
      }
      19 -> {
        if (value == RefreshEvent) {
          (state as () -> Unit).invoke()
        }

        return
      }
      20 -> {
        // Sends a PlayMedia request to the cast device when one is connected and the media is not
        // a download. Otherwise it starts a local player activity whose class name comes from the
        // app's manifest metadata.
        if (value is PlayMedia) {
          val media = value.media

          state as Mobile1001Activity

          if (state.castViewModel.castConnection.flow.value.status == CastStatus.CONNECTED && media !is DownloadMedia) {
            // Wide premium content is not cast, and an upsell request is raised instead.
            if (media.asset.premiumContentType.isWide()) {
              state.mainViewModel.onEvent(UpsellRequest(true))
            } else {
              val cv = state.castViewModel

              // castMedia runs in the activity's lifecycle scope, so it is cancelled if the
              // activity is destroyed.
              state.lifecycleScope.launch { cv.castMedia(state, media) }
            }
          } else {
            val theme = state.mainViewModel.themeState.flow.value.theme
            val bitmovinLauncherActivity =
              state.packageManager
                .getApplicationInfo(state.packageName, 128)

            var string =
              bitmovinLauncherActivity.metaData.getString(
                "mobile.player.intent.LAUNCH_BRIGHTCOVE"
              )

            val launchBitmovinActivity =
              bitmovinLauncherActivity.metaData.getString("mobile.player.intent.LAUNCH_BITMOVIN")

            // For Bitmovin media the Bitmovin entry replaces the default class name, even when
            // that entry is missing, in which case nothing is launched.
            if (media.isBitmovinMedia()) {
              string = launchBitmovinActivity
            }

            // Nothing starts when the chosen name is null or empty. Class.forName throws if the
            // name does not resolve to a class.
            if (string != null && string.isNotEmpty()) {
              val content = Class.forName(string)

              val intent = Intent(state, content)
              intent.putExtra("KEY_ARG_MEDIA", media)

              // The theme is passed as a HashMap, which putExtra stores as a Serializable extra.
              intent.putExtra(
                "KEY_ARG_THEME",
                HashMap(theme),
              )
              state.startActivity(intent)
            }
          }
        }

        return
      }
      21 -> {
        // Runs the callback only for Confirmed.
        if (value == Confirmed) {
          (state as () -> Unit).invoke()
        } else {
          value == Cancelled
        }

        return
      }
      22 -> {
        when (value as CastSessionState) {
          CastSessionState.Starting, CastSessionState.Started -> {
            state as AdOverlayController

            // An overlay with no active ad is left untouched.
            if (!state.isAdActive()) {
              return
            }

            val adPlayer = state.adPlayer
            val handler = state.handler
            // discardAd is posted to the handler and runs later on that handler's thread, while
            // the warning is posted and the active flag is cleared right away.
            handler.post { adPlayer.discardAd() }
            state.eventBus
              .post(
                WarningEvent(
                  WarningCode.AdDiscarded,
                  "Discarding current ad because a cast session is started. Ad playback is not supported during casting.",
                ),
              )
            state.setAdActive(false)
          }
          else -> {}
        }

        return
      }
      23 -> {
        val loggerTag = (value as Number).toInt()
        D.F_2.e(state as D.F_2, loggerTag)

        return
      }
      24 -> {
        processItems(value as List<*>)

        return
      }
      25 -> {
        if (value == BackEvent) {
          (state as () -> Unit).invoke()
        }

        return
      }
      26 -> {
        if (value == DismissEvent) {
          (state as (Boolean) -> Unit).invoke(false)
        }

        return
      }
      27 -> {
        // Posts a PeriodChangedEvent carrying the previous and new manifest period ids when
        // playback moves to a new media period of a DASH source.
        value as MediaPeriodRef
        state as PeriodTracker
        // Further emissions of the current period ref are ignored.
        if (value != state.currentPeriod?.ref) {
          val timeline = state.exoPlayer.currentTimeline
          val snModelJson = state.sourceId
          val bitmovinModelJson = findWindow(timeline, snModelJson)
          // Placeholder windows and non-DASH manifests give no period id, so currentPeriod stays
          // unchanged and the next emission tries again.
          if (!bitmovinModelJson.isPlaceholder) {
            val manifest = bitmovinModelJson.manifest as? DashManifest
            if (manifest != null) {
              val bitmovinModel = value.periodUid
              val periodIndex = timeline.getIndexOfPeriod(bitmovinModel).takeUnless { it == -1 }
              // Timeline period indices count across all windows, so subtracting the window's
              // first period index gives the manifest's own index. Example: index 5 in a window
              // that starts at 3 reads manifest period 2.
              val absoluteNormalizedTime = periodIndex?.minus(findWindow(timeline, snModelJson).firstPeriodIndex)
              if (absoluteNormalizedTime != null) {
                val bitmovinPlayer = manifest.getPeriod(absoluteNormalizedTime).id
                // On the first change there is no tracked period, so the previous id is null.
                val normalizedTime =
                  state.currentPeriod?.let { previous ->
                    PeriodId(previous.id)
                  }

                val videoTime = PeriodId(bitmovinPlayer)

                state
                  .eventBus
                  .dispatch(
                    PeriodChangedEvent(
                      normalizedTime,
                      videoTime,
                    )
                  )

                // currentPeriod is replaced only after the event is dispatched.
                state.currentPeriod =
                  CurrentPeriod(
                    value,
                    bitmovinPlayer,
                  )
              }
            }
          }
        }

        return
      }
      28 -> {
        // On Started, the queue observer is cleared, registered on the remote media queue and
        // refreshed. On Ended it is unregistered, and the other states do nothing.
        state as CastQueueObserver

        val castContext = value as CastSessionState

        when (castContext) {
          CastSessionState.Started -> {
            // Items are emptied before the remote queue is read, so entries from an earlier
            // session do not remain.
            state.setItems(emptyList())

            val client: RemoteMediaClient? = state.context.currentRemoteMediaClient()

            val mediaQueue = client?.mediaQueue
            if (mediaQueue != null) {
              mediaQueue.unregisterCallback(state)
              mediaQueue.registerCallback(state)
            }

            state.refresh()
          }
          CastSessionState.Ended -> {
            val client: RemoteMediaClient? = state.context.currentRemoteMediaClient()

            val mediaQueue = client?.mediaQueue
            if (mediaQueue != null) {
              mediaQueue.unregisterCallback(state)
            }
          }
          CastSessionState.Starting -> {}
          CastSessionState.Ending -> {}
        }

        return
      }
      else -> {
        // This is the fallback for every kind not listed above, and it runs the callback only for
        // Cancelled.
        if (value == Cancelled) {
          (state as () -> Unit).invoke()
        } else {
          value == Confirmed
        }

        return
      }
    }
  }

  /**
   * update runs before shouldNotify is checked, so the check sees the refreshed state, and the
   * ReadyEvent is posted only when that check returns true.
   */
  suspend fun collectState(): Any {
    val notifier = state as ReadyNotifier
    notifier.update()
    if (notifier.shouldNotify()) {
      notifier.eventBus.post(ReadyEvent())
    }
    notifier.shouldNotify()

    return Unit
  }

  suspend fun processItems(collapsedItemAvailabilityIndexByClipId: List<*>): Any {
    // An empty list returns Unit at once. Any other list ends by throwing: NullPointerException
    // when the first item is null and ClassCastException otherwise.
    if (collapsedItemAvailabilityIndexByClipId.isEmpty()) {
      return Unit
    }

    if (collapsedItemAvailabilityIndexByClipId[0] == null) {
      (state as ListRenderer).parent.target
      throw NullPointerException()
    }

    throw ClassCastException()
  }
}
