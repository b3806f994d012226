/*
 * One class implements many unrelated callback interfaces, and its constructor argument a chooses
 * the branch in every method that switches on it. A value that no when matches falls through to
 * that when's else branch, so every method gives a defined result for any value of a. Methods that
 * do not read a (both accept overloads, both evaluate overloads, onStatusChanged and onComplete)
 * behave the same for every instance.
 */
package com.google.firebase.remoteconfig

import altformat.AltFormatExtractor
import analytics.AnalyticsHub
import android.app.Activity
import androidx.activity.result.ActivityResult
import appevents.EventsStarter
import appevents.SettingsCallback
import com.brightcove.player.appcompat.BrightcovePlayerActivity
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import config.ConfigSource
import crashreports.ReportCallback
import crashshield.CrashShield
import defaultformat.DefaultFormatExtractor
import extraction.StreamExtractor
import extraction.StreamExtractorFactory
import features.Feature
import features.FeatureCallback
import features.FeatureManager
import features.SettingsLoader
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.SentryUUID
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.util.HintUtils
import io.sentry.util.LazyEvaluator
import io.sentry.util.TracingUtils
import lists.ItemList
import results.ResultCallback
import sdk.SdkFlags
import sdk.SdkSettings
import status.StatusListener
import timber.log.Timber
import tracking.AnalyticsSink

/**
 * The value of a is read by onResult, construct, createExtractors, onFeatureToggled, processEvent,
 * run and then. For example, a = 23 makes onResult read an ActivityResult, and any other value
 * makes it read a Boolean.
 */
class a_2(@JvmField val a: Int) : SuccessContinuation<Any?, Any?>, ObjectConstructor<Any?>, StreamExtractorFactory,
    EventListener, ScopeCallback, LazyEvaluator.Evaluator<Any?>, HintUtils.SentryHintFallback,
    HintUtils.SentryConsumer<Any?>, ItemList, StatusListener, ResultCallback, OnCompleteListener<Any?>, FeatureCallback {

    override fun accept(obj: Any?) {
        HintUtils.d(obj)
    }

    /**
     * Each call asks SentryUUID for a new id, so nothing is cached and two calls give different
     * results.
     */
    override fun evaluate(): Any? {
        return SentryUUID.generateSentryId()
    }

    override fun accept(obj: Any?, clazz: Class<*>) {
        HintUtils.c(clazz, obj)
    }

    /**
     * Ignores all five arguments and always answers false.
     */
    override fun evaluate(progress: Int, indicatorEnabled: Int, showExactTime: Int, minutesLeftLabel: Int, fewMinutesLeftLabel: Int): Boolean {
        return false
    }

    override fun onResult(o: Any?) {
        when (a) {
            23 -> {
                // When a is 23, anything other than an ActivityResult makes this cast throw.
                val result = o as ActivityResult
                val resultCode = result.resultCode
                // Only a result code other than RESULT_OK is logged, so a successful flow stays
                // silent.
                if (resultCode != Activity.RESULT_OK) {
                    Timber.d("App update flow failed! resultCode=$resultCode")
                }
            }
            else -> {
                // A null or non-Boolean argument makes this cast throw before anything is logged.
                if (o as Boolean) {
                    Timber.w("Push Notifications permission enabled.")
                } else {
                    Timber.w("Push Notifications permission not granted.")
                }
            }
        }
    }

    override fun construct(): Any? {
        // Values 3 through 10 each pick their own factory. Every other value, including 0 and
        // negative numbers, uses ConstructorConstructor.a.
        when (a) {
            3 -> return ConstructorConstructor.c()
            4 -> return ConstructorConstructor.i()
            5 -> return ConstructorConstructor.o()
            6 -> return ConstructorConstructor.s()
            7 -> return ConstructorConstructor.b()
            8 -> return ConstructorConstructor.r()
            9 -> return ConstructorConstructor.h()
            10 -> return ConstructorConstructor.f()
            else -> return ConstructorConstructor.a()
        }
    }

    override fun createExtractors(): Array<StreamExtractor> {
        // Only 12 selects AltFormatExtractor. Every call builds a new array holding a new
        // extractor, so callers never share one.
        when (a) {
            12 -> return arrayOf<StreamExtractor>(AltFormatExtractor())
        }
        return arrayOf<StreamExtractor>(DefaultFormatExtractor())
    }

    override fun onStatusChanged(configSource: ConfigSource, loadStatus: String) {
        // Status updates are ignored.
    }

    override fun onFeatureToggled(toggled: Boolean) {
        when (a) {
            26 -> {
                // All three report features are checked only when the toggle turns on and
                // reporting is allowed. A false toggle does nothing.
                if (toggled && SdkSettings.isReportingAllowed()) {
                    FeatureManager.checkFeature(ReportCallback(11), Feature.CrashReport)
                    FeatureManager.checkFeature(ReportCallback(12), Feature.ErrorReport)
                    FeatureManager.checkFeature(ReportCallback(13), Feature.AnrReport)
                }
            }
            27 -> {
                // Nothing runs while CrashShield has EventsStarter disabled.
                if (toggled && !CrashShield.isClassDisabled(EventsStarter::class.java)) {
                    try {
                        val callback = SettingsCallback()
                        // The callback is queued before loadAsync starts, so it is already pending
                        // when the load begins.
                        SettingsLoader.pendingCallbacks.add(callback)
                        SettingsLoader.loadAsync()
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(EventsStarter::class.java, th)
                    }
                }
            }
            28 -> {
                if (toggled) {
                    // Flags are only ever set to true here. A later false toggle does not clear
                    // them.
                    SdkFlags.featureEnabled = true
                }
            }
            else -> {
                if (toggled) {
                    SdkFlags.alternateFeatureEnabled = true
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Both outcomes are only logged. The task's result is never read and nothing is retried.
        if (!task.isSuccessful) {
            Timber.w(task.exception, "FCMService Fetching FCM registration token failed")
        } else {
            Timber.w("FCMService Token received")
        }
    }

    override fun processEvent(event: Event) {
        // Only 14 logs the event type. Every other value logs a fixed play-button event to the
        // current AnalyticsSink.
        when (a) {
            14 -> {
                // Timber.tag applies to the next log call only, so it must come just before
                // Timber.d.
                Timber.tag(BrightcovePlayerActivity.TAG)
                Timber.d(event.type)
            }
            else -> (AnalyticsHub.current() as AnalyticsSink).logEvent("player_play_button")
        }
    }

    override fun run(scope: IScope) {
        when (a) {
            16 -> SessionCaptureStrategy.c(scope)
            else -> TracingUtils.f(scope)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        when (a) {
            // The expected type of result depends on a. 0 needs a ConfigContainer, and every other
            // value needs a FetchResponse; a mismatch throws ClassCastException.
            0 -> return FirebaseRemoteConfig.c(result as ConfigContainer) as Task<Any?>
            1 -> return FirebaseRemoteConfig.e(result as ConfigFetchHandler.FetchResponse) as Task<Any?>
            else -> return FirebaseRemoteConfig.f(result as ConfigFetchHandler.FetchResponse) as Task<Any?>
        }
    }
}
