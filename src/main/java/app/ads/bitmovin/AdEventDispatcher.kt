/*
 * Routes one callback argument to one of many handlers, chosen by the integer kind fixed at
 * construction, so a single class serves as every listener function reference used by the ad
 * controller, the sign-up, sign-in and profile view models and the Bitmovin player adapter. Each
 * instance is built with its receiver object, the handler name and its JVM signature. invoke casts
 * the receiver and the argument to the types the chosen branch expects. Kinds 0–3 feed
 * AdEventController's error, finish and start paths, and 5 handles ad clicks through weak
 * references. Kinds 6–8 turn UI actions into view-model state changes or coroutines, and 9 onward
 * forward player events to BitmovinPlayerAdapter.
 */
package app.ads.bitmovin

import adapi.AdCandidate
import admodel.AdItem
import adevents.AdClick
import analytics.AnalyticsClient
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.room.z_2
import app.config.ErrorInfo
import com.bitmovin.player.api.advertising.AdvertisingConfig
import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import di.ServiceLocator
import diagnostics.EmitterLogs
import events.AdClickedEvent
import events.AudioChangedEvent
import events.AudioQualityChangedEvent
import events.DownloadFinishedEvent
import events.DroppedFramesEvent
import events.PausedEvent
import events.PlayEvent
import events.PlaybackFinishedEvent
import events.PlayerErrorEvent
import events.PlayingEvent
import events.ReadyEvent
import events.SeekEvent
import events.SeekedEvent
import events.SourceErrorEvent
import events.SourceLoadedEvent
import events.StallEndedEvent
import events.StallStartedEvent
import events.SubtitleChangedEvent
import events.TimeShiftEvent
import events.TimeShiftedEvent
import events.VideoQualityChangedEvent
import events.VideoSizeChangedEvent
import flow.MutableState
import functions.ActionFunction
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import logconfig.LogSettings
import logs.LogLevel
import player.BitmovinPlayerAdapter
import profile.ClearProfileError
import profile.LoadProfile
import profile.LoadProfileBlock
import profile.ProfileAction
import profile.ProfileState
import profile.ProfileViewModel
import profile.SaveProfile
import profile.SaveProfileBlock
import profile.UpdateProfile
import profile.UpdateProfileBlock
import signin.ExternalSignIn
import signin.ExternalSignInBlock
import login.ForgotPassword
import signin.ForgotPasswordBlock
import signin.SignInAction
import signin.SignInBlock
import signin.SignInViewModel
import signin.SubmitCredentials
import signup.DismissError
import signup.InputChanged
import signup.NoAction
import signup.RefreshTimer
import signup.ResendCode
import signup.ResendTimerBlock
import signup.SignupAction
import signup.SignupState
import signup.SignupViewModel
import signup.SubmitSignup
import signup.SubmitSignupBlock
import signup.VerifyCode
import signup.VerifyCodeBlock
import tracking.PlaybackTracker
import tracking.TrackingState

/**
 * kind picks the branch in invoke and must agree with the receiver and argument types that branch
 * casts to. The other constructor values go straight to the superclass, reordered as arity, flags,
 * owner, receiver, name, signature.
 */
class AdEventDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), ActionFunction {
    /**
     * Nothing checks the casts against kind beforehand, so a wrong argument or receiver type
     * throws ClassCastException. Every branch returns Unit except kind 4.
     */
    override operator fun invoke(p: Any?): Any {
        val result = Unit
        when (kind) {
            0 -> {
                val errorInfo = p as ErrorInfo
                // Kinds 0 and 2 run the same error path. AdEventController removes kind 0 from its
                // ad source events and kind 2 from its player wrapper, so one handler serves both
                // error sources.
                AdEventController.dispatchEvent(receiver as AdEventController, errorInfo)
            }
            1 -> {
                // The finished event's contents are not read; the cast only checks its type before
                // the ad is finished.
                p as PlaybackFinishedEvent
                AdEventController.finishAd(receiver as AdEventController)
            }
            2 -> {
                val errorInfo = p as ErrorInfo
                AdEventController.dispatchEvent(receiver as AdEventController, errorInfo)
            }
            3 -> {
                p as PlayingEvent
                // Marking the ad as started makes any later error count as a playback failure
                // rather than a load failure.
                AdEventController.startAd(receiver as AdEventController)
            }
            4 -> {
                p as AdCandidate
                receiver as androidx.core.view.j_2
                val creator: Parcelable.Creator<AdvertisingConfig> = AdvertisingConfig.CREATOR
                // The only branch that returns true instead of the shared Unit result.
                return true
            }
            5 -> {
                val clickedAd = p as AdItem
                val references = receiver as AdReferences
                // Both references are weak. If either the consumer or the emitter has been
                // collected, the click is dropped without any log.
                val consumer = references.adEventConsumerRef.get()
                if (consumer != null) {
                    val eventEmitter = references.eventEmitterRef.get()
                    if (eventEmitter != null) {
                        val currentAd = consumer.currentAd
                        // A null current ad also fails this check, so a click that arrives when no
                        // ad is active only produces a warning.
                        if (currentAd?.id != clickedAd.id) {
                            EmitterLogs.warn(eventEmitter, "Clicked ad ${clickedAd.id} is not active")
                        } else {
                            // The consumer receives the click before listeners get the
                            // AdClickedEvent that carries the ad's click-through URL.
                            consumer.consume(AdClick(clickedAd))
                            eventEmitter.emit(AdClickedEvent(clickedAd.clickThroughUrl()))
                        }
                    }
                }
            }
            6 -> {
                val action = p as SignupAction
                val viewModel = receiver as SignupViewModel
                // A submit runs SubmitSignupBlock in the view model's scope and skips every state
                // update below.
                if (action is SubmitSignup) {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null, null,
                        SubmitSignupBlock(viewModel, action.value, null), 3,
                    )
                } else {
                    val equals = action == ResendCode
                    val stateFlow: MutableState = viewModel.state
                    if (equals) {
                        // Cancelling first stops the old countdown from writing into the state
                        // that is reset next.
                        viewModel.timerJob?.cancel(null)
                        // Retries until the compare-and-set wins against concurrent updates.
                        var value: Any?
                        do {
                            value = stateFlow.value
                        } while (!stateFlow.compareAndSet(
                                value,
                                (value as SignupState).copy(
                                    resendAvailable = false,
                                    resendTimer = 0,
                                    timerRunning = true,
                                ),
                            )
                        )
                        // sourceTimer is the resendTimer held in the timer source's own state, read
                        // after the reset above.
                        val sourceTimer = ((viewModel.timerSource().state as MutableState).value as SignupState).resendTimer
                        // The seed is applied only while the timer still reads 0, meaning nothing
                        // has changed it since the reset. For example, if the timer source holds
                        // 60, the state goes from 0 to 60 before the countdown starts.
                        if ((stateFlow.value as SignupState).resendTimer == 0) {
                            var value1: Any?
                            do {
                                value1 = stateFlow.value
                            } while (!stateFlow.compareAndSet(
                                    value1,
                                    (value1 as SignupState).copy(resendTimer = sourceTimer),
                                )
                            )
                        }
                        // The job held in timerJob is cancelled again just before the new
                        // ResendTimerBlock, launched on the background dispatcher, replaces it.
                        viewModel.timerJob?.cancel(null)
                        viewModel.timerJob = CoroutineLauncher.launch(
                            viewModel.viewModelScope, CoroutineDispatchers.background,
                            null, ResendTimerBlock(viewModel, null), 2,
                        )
                    } else if (action == RefreshTimer) {
                        // The new resendTimer is read from the timer source's own state while the
                        // copy is built, so it is whatever the timer source holds at that moment.
                        var value: Any?
                        do {
                            value = stateFlow.value
                        } while (!stateFlow.compareAndSet(
                                value,
                                (value as SignupState).copy(
                                    resendTimer = ((viewModel.timerSource().state as MutableState).value as SignupState).resendTimer,
                                ),
                            )
                        )
                    } else if (action is VerifyCode) {
                        val code = action.code
                        (ServiceLocator.analytics() as AnalyticsClient).logEvent("otp_signup")
                        viewModel.execute(VerifyCodeBlock(viewModel, code, null))
                    } else if (action !is NoAction) {
                        if (action is InputChanged) {
                            // Each input change replaces the stored input text; the other
                            // SignupState fields are carried over from the value read.
                            var value: Any?
                            do {
                                value = stateFlow.value
                            } while (!stateFlow.compareAndSet(
                                    value,
                                    (value as SignupState).copy(input = action.text),
                                )
                            )
                        } else if (action == DismissError) {
                            // Dismissing only hides the error; the rest of the state, including
                            // any stored message, is kept as read.
                            var value: Any?
                            do {
                                value = stateFlow.value
                            } while (!stateFlow.compareAndSet(
                                    value,
                                    (value as SignupState).copy(errorVisible = false),
                                )
                            )
                        }
                    }
                }
            }
            7 -> {
                val action = p as SignInAction
                val viewModel = receiver as SignInViewModel
                // Credentials go through the view model's execute, while external sign-in and
                // password reset are launched straight in viewModelScope. Any other sign-in action
                // is ignored.
                if (action is SubmitCredentials) {
                    viewModel.execute(SignInBlock(viewModel, action.value, null))
                } else if (action is ExternalSignIn) {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null, null,
                        ExternalSignInBlock(action.value, viewModel, null), 3,
                    )
                } else if (action is ForgotPassword) {
                    // The forgot_your_password analytics event is logged after this launch call in
                    // the same branch.
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null, null,
                        ForgotPasswordBlock(viewModel, action.value, null), 3,
                    )
                    (ServiceLocator.analytics() as AnalyticsClient).logEvent("forgot_your_password")
                }
            }
            8 -> {
                val action = p as ProfileAction
                val viewModel = receiver as ProfileViewModel
                if (action == SaveProfile) {
                    // An invalid profile is dropped silently: no save runs and no state changes.
                    if (viewModel.isValid()) {
                        viewModel.execute(SaveProfileBlock(viewModel, null))
                    }
                } else if (action is UpdateProfile) {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null, null,
                        UpdateProfileBlock(viewModel, action.value, null), 3,
                    )
                } else if (action is ClearProfileError) {
                    var stateFlow: MutableState
                    var value: Any?
                    do {
                        // Unlike the signup loops, this one reads the state holder from the view
                        // model again on every retry.
                        stateFlow = viewModel.state
                        value = stateFlow.value
                    } while (!stateFlow.compareAndSet(
                            value,
                            (value as ProfileState).copy(errorMessage = null),
                        )
                    )
                } else if (action is LoadProfile) {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null, null,
                        LoadProfileBlock(viewModel, action.value, null), 3,
                    )
                }
            }
            9 -> {
                p as PlaybackFinishedEvent
                // From kind 9 on, player events are forwarded to the matching
                // BitmovinPlayerAdapter handler. Only kinds 12 and 17–20 do their work here.
                BitmovinPlayerAdapter.onPlaybackFinished(receiver as BitmovinPlayerAdapter)
            }
            10 -> {
                val event = p as SeekEvent
                BitmovinPlayerAdapter.onSeek(receiver as BitmovinPlayerAdapter, event)
            }
            11 -> {
                val event = p as AudioQualityChangedEvent
                BitmovinPlayerAdapter.onAudioQualityChanged(receiver as BitmovinPlayerAdapter, event)
            }
            12 -> {
                val event = p as DroppedFramesEvent
                val adapter = receiver as BitmovinPlayerAdapter
                try {
                    // Dropped frames add up across events. An exception is logged through Sentry's
                    // logcat adapter under the adapter tag and then swallowed, so the listener
                    // itself does not throw.
                    adapter.droppedFrames += event.droppedFrames
                } catch (ex: Exception) {
                    SentryLogcatAdapter.e("BitmovinPlayerAdapter", ex.message, ex)
                }
            }
            13 -> {
                val event = p as StallStartedEvent
                BitmovinPlayerAdapter.onStallStarted(receiver as BitmovinPlayerAdapter, event)
            }
            14 -> {
                p as StallEndedEvent
                BitmovinPlayerAdapter.onStallEnded(receiver as BitmovinPlayerAdapter)
            }
            15 -> {
                val event = p as SeekedEvent
                BitmovinPlayerAdapter.onSeeked(receiver as BitmovinPlayerAdapter, event)
            }
            16 -> {
                p as PausedEvent
                BitmovinPlayerAdapter.onPaused(receiver as BitmovinPlayerAdapter)
            }
            17 -> {
                val event = p as PlayerErrorEvent
                val adapter = receiver as BitmovinPlayerAdapter
                // The debug log appears only at DEBUG level; the error is reported either way.
                if (LogSettings.level == LogLevel.DEBUG) {
                    Log.d("BitmovinPlayerAdapter", "onPlayerError")
                }
                adapter.reportError(z_2.l(event))
            }
            18 -> {
                val event = p as SourceErrorEvent
                val adapter = receiver as BitmovinPlayerAdapter
                if (LogSettings.level == LogLevel.DEBUG) {
                    Log.d("BitmovinPlayerAdapter", "onSourceError")
                }
                // Source errors take the same reporting path as player errors in kind 17.
                adapter.reportError(z_2.l(event))
            }
            19 -> {
                p as SourceLoadedEvent
                val adapter = receiver as BitmovinPlayerAdapter
                if (LogSettings.level == LogLevel.DEBUG) {
                    Log.d("BitmovinPlayerAdapter", "On Source Loaded")
                }
                // Only clears the adapter's sourceLoading flag once the source has loaded.
                adapter.sourceLoading = false
            }
            20 -> {
                p as ReadyEvent
                val adapter = receiver as BitmovinPlayerAdapter
                try {
                    val tracker = adapter.tracker as PlaybackTracker
                    val position = adapter.playbackPositionMillis()
                    // READY is tracked at the current playback position before elapsedMillis is
                    // reset to 0. If track throws, the reset is skipped and the exception is only
                    // logged.
                    tracker.track(TrackingState.READY, position)
                    tracker.elapsedMillis = 0L
                } catch (ex: Exception) {
                    SentryLogcatAdapter.e("BitmovinPlayerAdapter", ex.message, ex)
                }
            }
            21 -> {
                p as AudioChangedEvent
                BitmovinPlayerAdapter.onAudioChanged(receiver as BitmovinPlayerAdapter)
            }
            22 -> {
                p as SubtitleChangedEvent
                BitmovinPlayerAdapter.onSubtitleChanged(receiver as BitmovinPlayerAdapter)
            }
            23 -> {
                val event = p as VideoQualityChangedEvent
                BitmovinPlayerAdapter.onVideoQualityChanged(receiver as BitmovinPlayerAdapter, event)
            }
            24 -> {
                p as VideoSizeChangedEvent
                BitmovinPlayerAdapter.onVideoSizeChanged(receiver as BitmovinPlayerAdapter)
            }
            25 -> {
                p as PlayEvent
                BitmovinPlayerAdapter.onPlay(receiver as BitmovinPlayerAdapter)
            }
            26 -> {
                p as PlayingEvent
                BitmovinPlayerAdapter.onPlaying(receiver as BitmovinPlayerAdapter)
            }
            27 -> {
                val event = p as DownloadFinishedEvent
                BitmovinPlayerAdapter.onDownloadFinished(receiver as BitmovinPlayerAdapter, event)
            }
            28 -> {
                p as TimeShiftEvent
                BitmovinPlayerAdapter.onTimeShift(receiver as BitmovinPlayerAdapter)
            }
            else -> {
                // Every kind outside 0–28 lands here, so the argument must be a TimeShiftedEvent
                // or the cast throws.
                p as TimeShiftedEvent
                BitmovinPlayerAdapter.onTimeShifted(receiver as BitmovinPlayerAdapter)
            }
        }
        return result
    }
}
