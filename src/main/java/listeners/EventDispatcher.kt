/*
 * One class implements many unrelated listener and callback interfaces and holds a kind number
 * plus two untyped arguments, first and second. Each interface method casts these to the types it
 * needs and forwards them, usually with its own call arguments, to a static helper or a listener.
 * Methods that serve several uses branch on kind, and their last case catches every kind not
 * listed. Methods with a single use ignore kind entirely. Because the casts happen only when a
 * callback fires, an instance built with the wrong kind or argument order fails only then, with
 * ClassCastException.
 */
package listeners

import handlers.FactoryProvider
import dispatch.KeyIndexMap
import events.ValueConsumer
import jobs.DeferredJob
import jobs.Job
import flows.MutableStateFlow
import extractor.ExtractorProvider
import extractor.MediaExtractor
import parsing.ParserExtractor
import app.playback.timeline.FallbackExtractor
import app.playback.timeline.LoadData
import app.playback.timeline.PeriodId
import app.playback.timeline.SourceEventListener
import app.playback.timeline.SourceFactory
import android.view.View
import androidx.concurrent.futures.l_2
import androidx.concurrent.futures.m
import androidx.core.view.A_2
import androidx.core.view.N0_2
import androidx.fragment.app.y_2
import app1001.common.domain.model.subscription.isFree
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.brightcove.player.playback.MediaPlayerPlayback
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.cache.AndroidEnvelopeCache
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.util.HintUtils
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import mobile.feature.player.brightcove.PlayerActivity

/** Forwards events of many kinds to the handler selected by [kind]. */
class EventDispatcher(val kind: Int, val first: Any?, val second: Any?) : A_2, ExtractorProvider, ValueConsumer, m, EventListener, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, DefaultTrackSelector.TrackInfo.Factory, Continuation<Any?, Any?>, HintUtils.SentryConsumer<Any?>, Scope.IWithTransaction, ScopeCallback{
    /**
     * Ignores kind. It passes the stored view and wrapper along with the incoming view and insets,
     * and returns the insets the helper yields rather than the originals.
     */
    override fun onApplyWindowInsets(view: View, insets: N0_2): N0_2 {
        return DefaultInAppMessageViewWrapper.b(first as View, second as DefaultInAppMessageViewWrapper, view, insets)
    }

    /**
     * Always returns exactly one extractor. That is a ParserExtractor built from the factory's
     * parser when the parser supports the stored format, and otherwise a FallbackExtractor for
     * that format.
     */
    override fun createExtractors(): Array<MediaExtractor> {
        val factory = first as SourceFactory
        val parserFactory = factory.parserFactory
        val format = second as androidx.media3.common.a_2
        return arrayOf<MediaExtractor>(if (parserFactory.supports(format)) ParserExtractor(factory.parserFactory.create(format), null) else FallbackExtractor(format))
    }

    /**
     * Kind 3 reports changed load data to a source listener, using the index and period ID read
     * from the KeyIndexMap when this runs. Any other kind treats the value as an AnrV2Hint for the
     * envelope cache.
     */
    override fun accept(o: Any?) {
        when (kind) {
            3 -> {
                val listener = o as SourceEventListener
                val dispatcher = first as KeyIndexMap
                listener.onLoadDataChanged(dispatcher.index, dispatcher.periodId as PeriodId, second as LoadData)
            }
            else -> {
                val options = second as SentryAndroidOptions
                val hint = o as AnrV2Integration.AnrV2Hint
                AndroidEnvelopeCache.d(first as AndroidEnvelopeCache, options, hint)
            }
        }
    }

    /**
     * Kind 5 forwards the event and the stored Video to MediaPlayerPlayback. Every other kind
     * treats first as the PlayerActivity and second as an ad tag URL.
     */
    override fun processEvent(event: Event) {
        val payload = second
        val owner = first
        when (kind) {
            5 -> {
                MediaPlayerPlayback.e(owner as MediaPlayerPlayback, payload as Video, event)
            }
            else -> {
                val defaultIndex = PlayerActivity.defaultIndex
                val activity = owner as PlayerActivity
                val adTagUrl = payload as String
                // Ads are only requested for free content
                if (isFree(((activity.getViewModel().contentType.state as MutableStateFlow<*>).value as Number).toInt())) {
                    val request = activity.imaSdkFactory.createAdsRequest()
                    request.setAdTagUrl(adTagUrl)
                    // The list holds only this one request. It is stored under the "adsRequests"
                    // key before respond is called, so the responder receives the event with the
                    // property already filled in.
                    val list = ArrayList<AdsRequest>(1)
                    list.add(request)
                    val properties = event.properties
                    properties.put("adsRequests", list)
                    activity.eventEmitter.respond(event)
                }
            }
        }
    }

    /**
     * Kind 6 passes an Iterable of events to Uploader, and every other kind passes a HashMap. The
     * helper's return value becomes the critical section's result.
     */
    override fun execute(): Any? {
        return when (kind) {
            6 -> {
                val events = second as Iterable<*>
                Uploader.e(first as Uploader, events)
            }
            else -> {
                val counts = second as HashMap<*, *>
                Uploader.h(first as Uploader, counts)
            }
        }
    }

    /**
     * Iteration-finished callback that ignores kind. It passes the FlagSet it receives, together
     * with the stored player, to DefaultAnalyticsCollector.V for each listener.
     */
    override fun invoke(o: Any?, set: FlagSet) {
        val player = second as Player
        val listener = o as AnalyticsListener
        DefaultAnalyticsCollector.V(first as DefaultAnalyticsCollector, player, listener, set)
    }

    /**
     * Kinds 8, 9 and 11 to 17 each pair the stored EventTime with one payload type and call the
     * matching DefaultAnalyticsCollector helper for the listener. The listener argument must be an
     * AnalyticsListener.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            8 -> {
                val attributes = second as AudioAttributes
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.U(first as EventTime, attributes, listener)
            }
            9 -> {
                val parameters = second as PlaybackParameters
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.Y(first as EventTime, parameters, listener)
            }
            11 -> {
                val cues = second as CueGroup
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.d0(first as EventTime, cues, listener)
            }
            12 -> {
                val commands = second as Player.Commands
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.C(first as EventTime, commands, listener)
            }
            13 -> {
                val parameters = second as TrackSelectionParameters
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.i0(first as EventTime, parameters, listener)
            }
            14 -> {
                val list = second as MutableList<*>
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.h0(first as EventTime, list, listener)
            }
            15 -> {
                val tracks = second as Tracks
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.R(first as EventTime, tracks, listener)
            }
            16 -> {
                val deviceInfo = second as DeviceInfo
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.w(first as EventTime, deviceInfo, listener)
            }
            17 -> {
                val metadata = second as Metadata
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.W(first as EventTime, metadata, listener)
            }
            else -> {
                val videoSize = second as VideoSize
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.E(first as EventTime, videoSize, listener)
            }
        }
    }

    /**
     * Kind 19 builds track infos from an IntArray in second, and any other kind builds them from a
     * String. Group and support arrive nullable but are cast to non-null types, so a null in
     * either throws.
     */
    override fun create(rendererIndex: Int, group: TrackGroup?, support: IntArray?): MutableList<*> {
        return when (kind) {
            19 -> DefaultTrackSelector.b(first as DefaultTrackSelector.Parameters, second as IntArray, rendererIndex, group as TrackGroup, support as IntArray)
            else -> DefaultTrackSelector.e(first as DefaultTrackSelector.Parameters, second as String, rendererIndex, group as TrackGroup, support as IntArray)
        }
    }

    /**
     * Registers a completion handler on the DeferredJob, built from the completer and the job
     * itself. It then returns second at once, without waiting for the job to finish.
     */
    override fun attachCompleter(completer: l_2): Any? {
        val job: Job = first as DeferredJob
        job.invokeOnCompletion(FactoryProvider(10, completer, job))
        return second
    }

    /**
     * Kind 26 passes the stored scope, the incoming transaction and the gesture listener. Any
     * other kind reads first as the IScope and second as the stored transaction, and passes both
     * with the incoming one to SentryNavigationListener.c.
     */
    override fun accept(transaction: ITransaction?) {
        when (kind){
            26 -> {
                val scope = second as IScope
                val listener = first as SentryGestureListener
                SentryGestureListener.d(scope, transaction, listener)
            }
            else -> {
                SentryNavigationListener.c(first as IScope, second as ITransaction, transaction)
            }
        }
    }

    /**
     * Receives the scope to act on. Kind 27 pairs it with the stored transaction and gesture
     * listener, and any other kind pairs it with the fragment lifecycle callbacks and the fragment
     * held in second.
     */
    override fun run(scope: IScope) {
        when (kind){
            27 -> {
                val transaction = second as ITransaction
                val listener = first as SentryGestureListener
                SentryGestureListener.a(scope, transaction, listener)
            }
            else -> {
                val callbacks = first as SentryFragmentLifecycleCallbacks
                val fragment = second as y_2
                SentryFragmentLifecycleCallbacks.b(callbacks, fragment, scope)
            }
        }
    }

    /**
     * Kinds 21 and 22 go to ConfigFetchHandler with either a Date or a HashMap. Every other kind
     * goes to ConfigRealtimeHttpClient.a with the stored Task. In every case the continuation
     * returns the helper's result.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            21 -> {
                val date = second as Date
                return ConfigFetchHandler.c(first as ConfigFetchHandler, date, task)
            }
            22 -> {
                val headers = second as HashMap<*, *>
                return ConfigFetchHandler.d(first as ConfigFetchHandler, headers, task)
            }
            else -> return ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
        }
    }
}
