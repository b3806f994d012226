/*
 * Handles playback exceptions for the player for as long as it lives. The constructor sets itself
 * as the shared SourceListener's delegate, and dispose clears that link. For each exception it
 * skips ones already reported through the cause chain and translates the rest into error info. It
 * then resolves the source id, track selector and failing track from the timeline and period, and
 * passes the resulting SourceEvent to the config's event listener.
 */
package app.player

import android.util.Pair
import androidx.media3.common.Format
import app.collect.ExoPlayerErrorTranslator
import app.collect.SourceProvider
import app.error.SourceEvent
import app.exception.ExoPlaybackExceptionHandler
import app.handling.Response
import app.lifecycle.Disposable
import app.period.PairPeriodUid
import app.period.SinglePeriodUid
import app.playback.timeline.TimelineSources
import app.result.Outcome
import app.store.SourceRegistry
import app.store.TrackSelector
import app.track.TrackInfo
import com.bitmovin.player.api.PlayerConfig
import media.common.Timeline
import media.exoplayer.PlaybackException

class PlayerComponent(
  val playerConfig: PlayerConfig,
  val playerStore: SourceRegistry,
  val exoPlayerErrorTranslator: ExoPlayerErrorTranslator,
  val sourceProvider: SourceProvider,
  val delegatingExoPlaybackExceptionHandler: SourceListener,
) : Disposable, ExoPlaybackExceptionHandler {

  init {
    delegatingExoPlaybackExceptionHandler.delegate = this
  }

  override fun dispose() {
    delegatingExoPlaybackExceptionHandler.delegate = null
  }

  override fun resolveAdSource(
    exception: PlaybackException,
    cause: PlaybackException?,
    timeline: Timeline,
  ): Response {
    val format: Format? = exception.format
    // Errors with the same code among the cause and its suppressed errors are not reported again
    val isDuplicate =
      cause?.let { previous ->
        (previous.suppressed + previous).any {
          // A null cause never counts as a duplicate; every candidate is compared against the
          // cause's own format, not its own.
          it is PlaybackException && it.errorCode == exception.errorCode && previous.format == format
        }
      } ?: false
    if (!isDuplicate) {
      val events = playerConfig.j.E
      val sourceEvent =
        exoPlayerErrorTranslator.translate(exception)?.let { errorInfo ->
          val period = exception.mediaPeriodId
          // The id stays null when the exception has no media period, which also leaves the track
          // selector, track and source null.
          val id = period?.let { TimelineSources.getSourceId(timeline, it) }
          val trackSelector =
            if (id == null) null else playerStore.resolve(TrackSelector::class, id) as TrackSelector?
          val trackInfo =
            if (trackSelector != null && period != null && format != null) {
              val periodUid = period.periodUid
              // Period uids are wrapped by shape, so Outcome.matchesPeriod can compare them with
              // the keys of tracksByPeriod.
              val uid = if (periodUid is Pair<*, *>) PairPeriodUid(periodUid) else SinglePeriodUid(periodUid)
              if (format.v != -1) {
                // The first call throws if no period entry matches, while an unknown track id only
                // yields a null trackInfo.
                trackSelector.state.tracksByPeriod.value.toList()
                  .first { Outcome.matchesPeriod(it.first, uid) }
                  .second.firstOrNull { it.id == format.a } as TrackInfo?
              } else {
                null
              }
            } else {
              null
            }
          val source = id?.let { sourceProvider.findSource(it) }
          SourceEvent(errorInfo, trackInfo, source)
        }
      // A null from translate means nothing is emitted for this exception.
      if (sourceEvent != null) events.listener.onEvent(sourceEvent)
    }
    // The same response is returned whether the error was reported, skipped as a duplicate or left
    // untranslated.
    return Response(16)
  }
}
