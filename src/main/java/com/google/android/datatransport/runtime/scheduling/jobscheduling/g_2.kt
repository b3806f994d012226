/*
 * Implements many single-method callback interfaces in one class, so each callback is a small
 * object holding a target and a selector code. Each interface method casts b to the type it
 * expects and forwards to a static helper on that type. Methods that serve several callbacks
 * switch on a, and their last branch takes every code not listed. The secondary constructor fixes
 * a at 21. A target that does not match the called method's branch surfaces as a
 * ClassCastException from the casts, or a NullPointerException from the !! checks.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import admodel.AdState

import ads.ima.ImaAdsLoader

import adstate.AdStates

import cast.CastStateCollector

import errors.ErrorCode

import events.PlaybackErrorEvent

import media.ObserverHandle
import media.StreamUrlLoader

import messaging.MessageListener
import messaging.MessageSource

import ne.n_2

import quality.QualityController

import state.ObserverRegistry

import util.NumberUtils

import view.ViewCommand
import view.ViewCommandArguments

import android.view.Display
import android.view.View

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.util.HintUtils

import java.lang.reflect.Constructor
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.p_2

/**
 * Shared callback implementation: [a] selects which callback body runs and [b] holds the object it works on.
 */
class g_2(val b: Any?, val a: Int) : SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>, BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, ViewCommand, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, ObjectConstructor<Any?>, ObserverHandle, ContentProgressProvider, MessageListener, ScopeCallback, HintUtils.SentryHintFallback {
    /**
     * Returns whatever BottomSheetDragHandleView.c reports for the handle in b and the given view.
     */
    override fun perform(view: View?, arguments: ViewCommandArguments?): Boolean {
        val target = this.b as BottomSheetDragHandleView?
        return BottomSheetDragHandleView.c(target, view)
    }
    /**
     * Critical-section body: the value of WorkInitializer.a on the held initializer becomes the
     * section's result.
     */
    override fun execute(): Any? {
        val target = this.b as WorkInitializer?
        return WorkInitializer.a(target)
    }
    /**
     * Reads and reassigns the shared ObserverRegistry.observers while holding
     * ObserverRegistry.lock, so two handles updating at once cannot overwrite each other's result.
     * The new value is whatever n_2.G0 returns for the current collection and the target.
     */
    override fun b() {
        val target = this.b as p_2?
        synchronized(ObserverRegistry.lock) { ObserverRegistry.observers = n_2.G0(ObserverRegistry.observers as Iterable<*>, target) }
    }
    /**
     * Transformer step: passes the SessionEvent to EventGDTLogger.a along with the logger held in
     * b.
     */
    override fun apply(input: Any?): Any? {
        val target = this.b as EventGDTLogger?
        return EventGDTLogger.a(target, input as SessionEvent?)
    }
    /**
     * Codes 24 to 27 each pick a specific Sentry handler, and any other code runs
     * SessionCaptureStrategy.d. Codes 24 to 26 require a non-null target.
     */
    override fun run(scope: IScope?) {
        when (this.a) {
            24 -> SentryGestureListener.c((this.b as SentryGestureListener?)!!, scope)
            25 -> SentryNavigationListener.b((this.b as SentryNavigationListener?)!!, scope)
            26 -> SentryNavigationListener.d((this.b as ITransaction?)!!, scope)
            27 -> BufferCaptureStrategy.d(this.b as BufferCaptureStrategy?, scope)
            else -> SessionCaptureStrategy.d(this.b as SessionCaptureStrategy?, scope)
        }
    }
    /**
     * Code 4 asks the held FLAC metadata for the sample number. Any other code computes it from
     * StreamUrlLoader's sampleRate: 2,000,000 µs at 44,100 Hz gives 88,200. That result is clamped
     * to between 0 and sampleCount - 1, so a sampleCount of 50,000 would cap it at 49,999.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return when (this.a) {
            4 -> {
                val target = this.b as FlacStreamMetadata?
                target!!.getSampleNumber(timeUs)
            }
            else -> {
                val target = this.b as StreamUrlLoader?
                NumberUtils.clamp(timeUs * target!!.sampleRate / 1000000L, 0L, target.sampleCount - 1L)
            }
        }
    }
    /**
     * Code 8 hands the provider to the native-component proxy. Any other code treats b as a
     * CrashlyticsRemoteConfigListener and passes it to RemoteConfigDeferredProxy.a.
     */
    override fun handle(deferredProvider: Provider<Any?>) {
        when (this.a) {
            8 -> {
                val target = this.b as CrashlyticsNativeComponentDeferredProxy?
                CrashlyticsNativeComponentDeferredProxy.b(target, deferredProvider)
            }
            else -> {
                val target = this.b as CrashlyticsRemoteConfigListener?
                RemoteConfigDeferredProxy.a(target!!, deferredProvider)
            }
        }
    }
    /**
     * Forwards the display change to VideoFrameReleaseHelper.a for the helper in b. A null display
     * is passed through as is.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        val target = this.b as VideoFrameReleaseHelper?
        VideoFrameReleaseHelper.a(target, display)
    }
    /**
     * ListenerSet event: code 1 delivers PlaybackParameters and code 2 a MediaItem to the
     * listener. Any other code delivers a Timeline, each through its matching CastPlayer helper.
     */
    override fun invoke(listener: Any?) {
        when (this.a) {
            1 -> {
                val target = this.b as PlaybackParameters?
                CastPlayer.m(target!!, listener as Player.Listener?)
            }
            2 -> {
                val target = this.b as MediaItem?
                CastPlayer.o(target!!, listener as Player.Listener?)
            }
            else -> {
                val target = this.b as Timeline?
                CastPlayer.c(target!!, listener as Player.Listener?)
            }
        }
    }
    /**
     * Builds the selection through RandomTrackSelection.Factory.a for the factory in b. The result
     * may be null.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection? {
        val target = this.b as RandomTrackSelection.Factory?
        return RandomTrackSelection.Factory.a(target, definition)
    }
    /**
     * Logs through HintUtils.a with the ILogger in b, which must be non-null.
     */
    override fun accept(hint: Any?, clazz: Class<*>?) {
        HintUtils.a((this.b as ILogger?)!!, hint, clazz)
    }
    /**
     * Wraps a Function2 with selector 21. The function must also be a p_2, or the cast fails.
     */
    constructor(transform: Function2<*, *, *>) : this(transform as p_2, 21)
    /**
     * Every message, whatever its source, is emitted on the controller's event emitter as a
     * PlaybackErrorEvent with ErrorCode.AdvertisingGeneral.
     */
    override fun a(source: MessageSource, message: String) {
        val target = this.b as QualityController?
        target!!.eventEmitter.emit(PlaybackErrorEvent(ErrorCode.AdvertisingGeneral, message))
    }
    /**
     * Chains the fetched ConfigContainer into ConfigFetchHandler.b together with the fetch
     * response held in b.
     */
    override fun then(result: Any?): Task<Any?> {
        val target = this.b as ConfigFetchHandler.FetchResponse?
        return ConfigFetchHandler.b(target, result as ConfigContainer?)
    }
    /**
     * Codes 10 to 13 route the finished task to Crashlytics helpers. Any other code treats b as a
     * Task and hands both tasks to FirebaseRemoteConfig.d.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (this.a) {
            10 -> {
                val target = this.b as SessionReportingCoordinator?
                SessionReportingCoordinator.b(target, task)
            }
            11 -> {
                val target = this.b as CountDownLatch?
                Utils.a(target, task)
            }
            12 -> {
                val target = this.b as Runnable?
                CrashlyticsWorker.d(target!!, task)
            }
            13 -> {
                val target = this.b as SuccessContinuation<*, *>?
                CrashlyticsWorker.e((target!!), task)
            }
            else -> {
                val target = this.b as Task<*>?
                FirebaseRemoteConfig.d((target!!), task)
            }
        }
    }
    /**
     * Reports progress to IMA only if alwaysReportProgress is set or no ad is playing, and only
     * once the duration is not -1.0. Current time and duration both pass through
     * CastStateCollector.toMillis. Otherwise it returns VIDEO_TIME_NOT_READY, for example while an
     * ad plays with alwaysReportProgress false.
     */
    override fun getContentProgress(): VideoProgressUpdate {
        val target = this.b as ImaAdsLoader?
        val alwaysReportProgress = target!!.adConfig.alwaysReportProgress
        val adStore = target.adStore
        if (alwaysReportProgress || !AdStates.isAdPlaying(adStore.currentState().adState.flow.value as AdState?)) {
            val timeService = target.timeService
            if (timeService.duration != -1.0) {
                return VideoProgressUpdate(
                    CastStateCollector.toMillis((adStore.playbackState.currentTime.timeFlow.value as Number).toDouble()),
                    CastStateCollector.toMillis(timeService.duration),
                )
            }
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }
    /**
     * Gson construction: code 17 builds the object from a Class through ConstructorConstructor.k.
     * Any other code builds it from a Constructor through ConstructorConstructor.l.
     */
    override fun construct(): Any? {
        return when (this.a) {
            17 -> {
                val target = this.b as Class<*>?
                ConstructorConstructor.k((target!!))
            }
            else -> {
                val target = this.b as Constructor<*>?
                ConstructorConstructor.l(target!!)
            }
        }
    }
}
