/*
 * One adapter class implements many unrelated callback interfaces and stores a kind plus three
 * untyped arguments. Each callback method casts first, second and third to the types it expects
 * and forwards them, often with its own call arguments, to a static helper or listener. Only
 * onFailure and then branch on kind; every other method assumes the instance was built for it and
 * ignores kind. The casts run only when a callback fires, so a wrong kind or argument order fails
 * then with ClassCastException. The five-argument constructor fixes kind 11 and lays out its
 * fields for invoke.
 */
package listeners

import dispatch.KeyIndexMap
import functions.ActionCallback
import selection.ImaDependencyCreator
import selection.TrackEntry
import selection.TrackEntryFactory
import media.MediaTrackGroup
import app.player2.SendCallback
import app.playback.timeline.LoadData
import app.playback.timeline.LoadInfo
import app.playback.timeline.PeriodId
import app.playback.timeline.SourceEventListener
import app.tracking.PendingEvent
import app.tracking.TrackingEvent
import analytics.AnalyticsCallback
import analytics.AnalyticsEventTime
import backend.CacheBackend
import cache.EventCache
import config.LogLevel
import logging.LogConfig
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.internal.gestures.SentryGestureListener
import android.app.Activity
import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import events.ListenerEvent
import events.ValueConsumer
import com.google.common.collect.ImmutableList.Builder

/** Forwards callbacks of many kinds to the handler selected by [kind]. */
class CallbackAdapter(val first: Any?, val kind: Int, val second: Any?, val third: Any?): IWebViewClientStateListener, SynchronizationGuard.CriticalSection<Any?>, ValueConsumer, TrackEntryFactory, Continuation<Any?, Any?>, OnSuccessListener<Any?>, Scope.IWithTransaction, SendCallback, ListenerEvent{
    /**
     * Both branches log the failed event and save it to the backend's EventCache. They then pass
     * the same exception and callback to the chained SendCallback in third.
     */
    override fun onFailure(e: IOException, callback: ActionCallback?) {
        when (kind) {
            // Kind 9 handles a TrackingEvent, and every other kind handles a PendingEvent.
            9 -> {
                val event = first as TrackingEvent
                val message = "Failed to send " + event.eventName
                // For tracking events the message is written only when the log level is DEBUG.
                if (LogConfig.level == LogLevel.DEBUG) {
                    Log.d("PersistentCacheBackend", message)
                }
                ((second as CacheBackend).cache as EventCache).saveTrackingEvent(event)
                // Third may be null, and then the failure chain stops here.
                val next = third as SendCallback?
                next?.onFailure(e, callback)
            }
            else -> {
                val event = first as PendingEvent
                val message = "Failed to send " + event.eventName
                // Pending-event failures are always logged as errors, whatever the configured log
                // level.
                SentryLogcatAdapter.e("PersistentCacheBackend", message)
                ((second as CacheBackend).cache as EventCache).savePendingEvent(event)
                val next = third as SendCallback?
                next?.onFailure(e, callback)
            }
        }
    }

    /**
     * Ignores kind. The instance must have been built with a RolloutsStateSubscriptionsHandler, a
     * Task and a RolloutsStateSubscriber in that order, and the success value must be a
     * ConfigContainer.
     */
    override fun onSuccess(o: Any?) {
        val subscriber = third as RolloutsStateSubscriber
        val container = o as ConfigContainer
        RolloutsStateSubscriptionsHandler.a(
            first as RolloutsStateSubscriptionsHandler,
            second as Task<*>,
            subscriber,
            container
        )
    }

    /**
     * Kinds 4 and 5 go to the CrashlyticsTasks and FirebaseRemoteConfig helpers, and every other
     * kind goes to ConfigRealtimeHttpClient. In every case the continuation returns the helper's
     * result unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val cancelled = second as AtomicBoolean
                val tokenSource = third as CancellationTokenSource
                return CrashlyticsTasks.a(first as TaskCompletionSource<*>, cancelled, tokenSource, task)
            }
            5 -> {
                val firstTask = second as Task<*>
                val secondTask = third as Task<*>
                return FirebaseRemoteConfig.h(first as FirebaseRemoteConfig, firstTask, secondTask, task)
            }
            else -> {
                val firstTask = second as Task<*>
                val secondTask = third as Task<*>
                return ConfigRealtimeHttpClient.b(
                    first as ConfigRealtimeHttpClient,
                    firstTask,
                    secondTask,
                    task
                )
            }
        }
    }

    /**
     * Critical-section body that ignores kind and returns whatever DefaultScheduler.a yields for
     * the stored context and event.
     */
    override fun execute(): Any? {
        val transportContext = second as TransportContext
        val event = third as EventInternal
        return DefaultScheduler.a(first as DefaultScheduler, transportContext, event)
    }

    /**
     * The index is read from the KeyIndexMap each time this runs, not at construction, so every
     * listener sees its current value.
     */
    override fun accept(o: Any?) {
        val listener = o as SourceEventListener
        val index = (first as KeyIndexMap).index
        val loadData = third as LoadData
        listener.onLoadData(index, second as PeriodId, loadData)
    }

    /**
     * Builds kind 11 with the event time as first, the load data as second and the error as third,
     * which is the layout the casts in invoke expect.
     */
    constructor(eventTime: AnalyticsEventTime, loadInfo: LoadInfo, loadData: LoadData, error: IOException, canceled: Boolean) : this(eventTime, 11, loadData, error)

    /**
     * Ignores kind and relies on the field layout produced by the five-argument constructor.
     */
    override fun invoke(o: Any?) {
        val callback = o as AnalyticsCallback
        callback.onLoadError(first as AnalyticsEventTime, second as LoadData, third as IOException)
    }

    /**
     * Yields one TrackEntry per track of the group, in track order, all sharing the dependency
     * creator and the two strings held in first, second and third. The support array must hold at
     * least group.length flags, or indexing throws. An empty group gives an empty list.
     */
    override fun create(rendererIndex: Int, group: MediaTrackGroup, support: IntArray): ImmutableList<TrackEntry> {
        val builder: Builder<TrackEntry> = ImmutableList.builder()
        for (index in 0 until group.length) {
            val supportFlags = support[index]
            builder.add(TrackEntry(rendererIndex, group, index, first as ImaDependencyCreator, supportFlags, second as String, third as String))
        }
        return builder.build()
    }

    /**
     * Ignores kind. The stored Activity stays referenced for as long as this adapter is kept.
     */
    override fun b() {
        BrazeInAppMessageManager.c(
            first as IInAppMessageViewWrapper,
            second as BrazeInAppMessageManager,
            third as Activity
        )
    }

    /**
     * Hands on both the transaction captured in third at construction and the possibly null
     * transaction passed in at call time.
     */
    override fun accept(transaction: ITransaction?) {
        val scope = second as IScope
        val activeTransaction = third as ITransaction
        SentryGestureListener.b(first as SentryGestureListener, scope, activeTransaction, transaction)
    }
}
