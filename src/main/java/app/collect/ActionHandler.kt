/*
 * Runs one captured action per kind as a one-argument function: first and second are fixed at
 * construction, and the argument arrives at call time. Kinds 1 to 3 update shared ad analytics
 * state and depend on call order: a break start (3) resets the index and start time, each ad start
 * (1) opens a sample, and quartiles (2) mark that sample. Kinds 4 to 6 report errors and subtitle
 * changes for an analytics session, 0 forwards player events, and any other kind warns about
 * analytics misuse.
 */
package app.collect

import android.os.SystemClock
import android.util.Log
import app.adinfo.AdInfo
import app.adinfo.QuartileType
import app.admapping.AdBreakMapper
import app.adsample.AdSample
import app.analytics.AdAnalyticsState
import app.analyticsconfig.SourceAnalyticsConfig
import app.analyticsdata.ErrorDetails
import app.analyticsdata.SubtitleInfo
import app.errors.ErrorReporter
import app.event.EventListener2
import app.events.AdQuartileEvent
import app.events.ForwardedEvent
import app.events.WarningEvent
import app.loglevel.LogLevel
import app.playerad.PlayerAd
import app.playerad.PlayerAdBreak
import app.playerad.PlayerAdQuartile
import app.session.AnalyticsSession
import app.session.StateMachine
import app.session.SubtitleChangeEvent
import app.severity.ErrorSeverity
import app.util.LogConfig
import app.warning.WarningType
import com.bitmovin.analytics.api.SourceMetadata

// [kind] selects which captured action this shared handler performs.
class ActionHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val event = input as ForwardedEvent
                // Events are dropped while the source suppresses them. Otherwise they go out on
                // the registry's player emitter.
                if (!(first as SourceListener).shouldSuppressEvents()) {
                    (second as SourceRegistry).playerEventEmitter.emit(event)
                }
            }

            1 -> {
                val state = input as AdAnalyticsState
                val playerAd = second as PlayerAd
                val adInfo = AdInfo()
                androidx.room.z_2.k(adInfo, playerAd)
                // Untrackable ads leave the state untouched, including the previous sample and the
                // ad index.
                if (adInfo.isTrackable) {
                    state.adElapsedTime = null
                    state.currentAdSample = null
                    val sample = AdSample(adInfo, 0)
                    val adBreakStartTime = state.adBreakStartTime
                    // Time since the break began, so a break started at 10000 and an ad at 12500
                    // gives 2500. It is null when no break start was recorded.
                    sample.timeFromBreakStart =
                        if (adBreakStartTime != null) SystemClock.elapsedRealtime() - adBreakStartTime else null
                    state.currentAdSample = sample
                    sample.started = 1L
                    sample.skipped = 0L
                    sample.completed = 0L
                    // The index is taken before it is incremented, so after a break start the
                    // first ad gets 0 and the next gets 1.
                    sample.adIndex = state.adIndex
                    state.adStartTime = SystemClock.elapsedRealtime()
                    state.isPlayingAd = true
                    state.adElapsedTime = 0L
                    state.adIndex++
                }
            }

            2 -> {
                val state = input as AdAnalyticsState
                val playerAdQuartile = (second as AdQuartileEvent).quartile
                val quartile = when (playerAdQuartile) {
                    PlayerAdQuartile.First -> QuartileType.FIRST_QUARTILE
                    PlayerAdQuartile.Mid -> QuartileType.MIDPOINT
                    PlayerAdQuartile.Third -> QuartileType.THIRD_QUARTILE
                }
                val sample = state.currentAdSample
                // Quartiles that arrive with no open sample are ignored, and each quartile sets
                // its own flag to 1.
                if (sample != null) {
                    if (quartile == QuartileType.FIRST_QUARTILE) {
                        sample.firstQuartile = 1L
                    } else if (quartile == QuartileType.MIDPOINT) {
                        sample.midpoint = 1L
                    } else if (quartile == QuartileType.THIRD_QUARTILE) {
                        sample.thirdQuartile = 1L
                    }
                }
            }

            3 -> {
                val state = input as AdAnalyticsState
                val adBreak = AdBreakMapper.map(second as PlayerAdBreak)
                // Resetting the index here restarts ad numbering at 0 for each break.
                state.adIndex = 0
                state.adBreak = adBreak
                state.adBreakStartTime = SystemClock.elapsedRealtime()
            }

            4 -> {
                val reporter = input as ErrorReporter
                val sessionId = (first as AnalyticsSession).context.sessionId()
                // Missing details report a null code, message and data. Missing details and a
                // missing severity both default to CRITICAL.
                val errorDetails = second as ErrorDetails?
                reporter.reportError(
                    sessionId,
                    errorDetails?.code,
                    errorDetails?.message,
                    errorDetails?.data,
                    errorDetails?.severity ?: ErrorSeverity.CRITICAL
                )
            }

            5 -> {
                (input as AnalyticsSession).handleError(first as StateMachine, second as ErrorDetails?)
            }

            6 -> {
                val session = input as AnalyticsSession
                val subtitle = (second as SubtitleChangeEvent).newSubtitle as SubtitleInfo?
                val stateMachine = first as StateMachine
                val context = session.context
                val message = String.format("onSubtitleChange %s", context.sessionId())
                // The message is formatted even when nothing is logged, and it is written only at
                // DEBUG level.
                if (LogConfig.logLevel == LogLevel.DEBUG) {
                    Log.d("u7.a", message)
                }
                val sample = session.sampleFactory.createSample()
                sample.state = stateMachine.currentState.name
                // The sample marks a point in time with zero duration. A null subtitle leaves the
                // subtitle fields at the sample's defaults.
                sample.duration = 0L
                if (subtitle != null) {
                    sample.subtitleEnabled = subtitle.enabled
                    sample.subtitleLanguage = subtitle.language
                }
                sample.videoTimeStart = stateMachine.videoTimeStart
                sample.videoTimeEnd = stateMachine.videoTimeEnd
                context.send(sample)
            }

            else -> {
                val config = first as SourceAnalyticsConfig
                // Warns only when no collector exists and the metadata differs, by equals, from a
                // freshly built default SourceMetadata. With a collector, or with default
                // metadata, nothing is dispatched.
                if (config.analyticsCollector == null) {
                    if (config.analyticsMetadata != SourceMetadata()) {
                        (second as EventListener2).dispatch(
                            WarningEvent(
                                WarningType.IncorrectApiUsage,
                                "Source has analytics metadata but the player was created without analytics. No " +
                                    "analytics events will be sent."
                            )
                        )
                    }
                }
            }
        }
    }
}
