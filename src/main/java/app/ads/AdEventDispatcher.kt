/*
 * Routes one callback to one of many handlers, chosen by dispatchCase, so a single class can stand
 * in for many bound method references. Each case casts the incoming value to the event or action
 * type it expects and the receiver to the object that owns the handler. It then forwards the call,
 * updates state or moves focus. Most cases return Unit; the focus cases return a focus result, and
 * the z7.b_2 cases return true.
 */
package app.ads

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.event.AppViewModel
import app.main.QuerySubmittedEvent
import app.event.UiEvent
import app.media.PlaybackEvent
import app.modes.PlayerModes
import app.overlay.OverlayController
import app.overlay.OverlayTask
import app.playback.AdStateCollectorHost
import app.player.PlaybackController
import app.player.PlaybackTracker
import app.selection.SelectionAction
import app.selection.SelectionViewModel
import app.settings.SettingsEvent
import app.settings.SettingsViewModel
import app.signup.SignUpAction
import app.signup.SignUpViewModel
import app.tracking.DefaultTracker
import app.validation.SignUpHelper
import app.view.ViewTask
import app1001.common.service.login.model.PasswordInputError
import com.bitmovin.player.api.advertising.AdvertisingConfig
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The first six parameters go straight to the base class in its own order; only dispatchCase is
 * kept here, and it fixes the behaviour for the instance's lifetime.
 */
class AdEventDispatcher(
    arity: Int,
    bound: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchCase: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, bound, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * If the value or receiver has the wrong type for the chosen case, the as-cast throws
     * ClassCastException before any state is touched.
     */
    override fun invoke(value: Any?): Any = when (dispatchCase) {
        0 -> {
            // Stores the event's ad on the AdEventListener so its currentAd names the running ad;
            // cases 1 and 2 clear it again.
            val event = value as I7.p_2
            (this.receiver as AdEventListener).currentAd = event.i
            Unit
        }
        1 -> {
            value as I7.h_2
            (this.receiver as AdEventListener).currentAd = null
            Unit
        }
        2 -> {
            value as I7.i_2
            (this.receiver as AdEventListener).currentAd = null
            Unit
        }
        3 -> {
            // Posts ViewTask case 2 onto the view's queue instead of running it now. The post is
            // skipped when the updater is suppressed or the view is missing or INVISIBLE, while a
            // GONE view still gets the task. Case 4 does the same.
            value as I7.c0_2
            val updater = this.receiver as AdViewUpdater
            if (!updater.isSuppressed()) {
                val view = updater.view
                if (view != null && view.visibility != View.INVISIBLE) {
                    view.post(ViewTask(view, 2))
                }
            }
            Unit
        }
        4 -> {
            value as I7.c0_2
            val updater = this.receiver as AdViewUpdater
            if (!updater.isSuppressed()) {
                val view = updater.view
                if (view != null && view.visibility != View.INVISIBLE) {
                    view.post(ViewTask(view, 2))
                }
            }
            Unit
        }
        5 -> {
            val action = value as SignUpAction
            val viewModel = this.receiver as SignUpViewModel
            val mutableState = viewModel.mutableUiState

            // Starting sign-up reads one snapshot of the state. A valid snapshot is validated in a
            // coroutine tied to the view model, while an invalid one flags the field and reports
            // that the passwords do not match.
            if (action is SignUpAction.SignUpStarted) {
                val currentState = mutableState.value

                if (currentState.isInputValid) {
                    viewModel.viewModelScope.launch {
                        viewModel.validateSignUp(currentState)
                    }
                } else {
                    mutableState.update {
                        it.copy(
                            isValidSignUpField = true,
                            inputError = PasswordInputError.PasswordsDoNotMatch,
                        )
                    }
                }
            } else if (action is SignUpAction.EmailChanged) {
                // Each edit rechecks the requirements against the new text, clears any earlier
                // error and resets isValidSignUpField, so a mismatch message goes away as soon as
                // the user types again. Actions other than these two change nothing.
                val textField = action.textField
                val text = textField.a.a
                val requirements = SignUpHelper.checkRequirements(text, viewModel.uiState.value.requirements)

                // Valid when every requirement is met, including when there are none.
                val checked = requirements.all { it.second }

                mutableState.update {
                    it.copy(
                        isValidSignUpField = false,
                        text = text,
                        textField = textField,
                        isInputValid = checked,
                        inputError = null,
                        requirements = requirements,
                    )
                }
            }
            Unit
        }
        6 -> {
            // Returns n0.o_2.b at once when the view or a child already holds focus; otherwise
            // n0.e_2.F, given the direction and a rect from g1.k_2.b, decides between n0.o_2.b and
            // n0.o_2.c.
            val direction = (value as n0.b_2).a
            val node = this.receiver as g1.m
            val view = g1.k_2.c(node)

            if (!view.isFocused && !view.hasFocus()) {
                val focusOwner = H0.e_2.s(node).focusOwner
                val hostView = H0.e_2.s(node) as View
                if (n0.e_2.F(view, n0.e_2.K(direction), g1.k_2.b(focusOwner, hostView, view))) {
                    n0.o_2.b
                } else {
                    n0.o_2.c
                }
            } else {
                n0.o_2.b
            }
        }
        7 -> {
            val direction = (value as n0.b_2).a
            val node = this.receiver as g1.m
            val view = g1.k_2.c(node)

            // When focus is not inside the view there is nothing to move, so n0.o_2.b is returned.
            if (!view.hasFocus()) {
                n0.o_2.b
            } else {
                val focusOwner = H0.e_2.s(node).focusOwner
                val hostView = H0.e_2.s(node) as View
                // A view that is not a ViewGroup has no children to move between, so focus goes
                // back to the host view; a host that refuses focus throws.
                if (view !is ViewGroup) {
                    if (!hostView.requestFocus()) {
                        throw IllegalStateException("host view did not take focus")
                    }
                    n0.o_2.b
                } else {
                    val focusRect = g1.k_2.b(focusOwner, hostView, view)
                    // The direction falls back to 130 when n0.e_2.K gives null, so the search
                    // always has a direction.
                    val directionInt = n0.e_2.K(direction) ?: 130
                    val finder = FocusFinder.getInstance()
                    val focused = node.a
                    // When node.a is set, the search starts from that view; otherwise it starts
                    // from the rect around the current focus.
                    val foundView = if (focused != null) {
                        finder.findNextFocus(hostView as ViewGroup, focused, directionInt)
                    } else {
                        finder.findNextFocusFromRect(hostView as ViewGroup, focusRect, directionInt)
                    }

                    // If g1.k_2.a accepts the found view for this view, that view takes focus with
                    // the same direction and rect and the result is n0.o_2.c. A miss hands focus
                    // back to the host and returns n0.o_2.b.
                    if (foundView != null && g1.k_2.a(view, foundView)) {
                        foundView.requestFocus(directionInt, focusRect)
                        n0.o_2.c
                    } else {
                        if (!hostView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        }
                        n0.o_2.b
                    }
                }
            }
        }
        8 -> {
            value as I7.X_2
            val host = this.receiver as AdStateCollectorHost
            // Session events are ignored while the player mode is restricted. Otherwise isActive
            // is set before refresh, so the refresh sees the new value. Cases 9 to 11 repeat this,
            // and the I7.Y_2 cases set it to true.
            if (!PlayerModes.isRestricted(host.session.state().mode.value)) {
                host.isActive = false
                host.refresh()
            }
            Unit
        }
        9 -> {
            value as I7.Y_2
            val host = this.receiver as AdStateCollectorHost
            if (!PlayerModes.isRestricted(host.session.state().mode.value)) {
                host.isActive = true
                host.refresh()
            }
            Unit
        }
        10 -> {
            value as I7.X_2
            val host = this.receiver as AdStateCollectorHost
            if (!PlayerModes.isRestricted(host.session.state().mode.value)) {
                host.isActive = false
                host.refresh()
            }
            Unit
        }
        11 -> {
            value as I7.Y_2
            val host = this.receiver as AdStateCollectorHost
            if (!PlayerModes.isRestricted(host.session.state().mode.value)) {
                host.isActive = true
                host.refresh()
            }
            Unit
        }
        12 -> {
            value as z7.b_2
            // Only the argument and receiver types are checked, and the case always returns true;
            // case 24 is the same.
            this.receiver as androidx.core.view.j_2
            AdvertisingConfig.CREATOR
            true
        }
        13 -> {
            // Cases 13 to 19 forward playback events to the receiver, or reset the controller,
            // with no checks of their own.
            val event = value as PlaybackEvent
            (this.receiver as PlaybackController).onPlaybackEvent(event)
            Unit
        }
        14 -> {
            val event = value as PlaybackEvent
            (this.receiver as PlaybackController).onPlaybackEvent(event)
            Unit
        }
        15 -> {
            value as I7.u0_2
            PlaybackController.reset(this.receiver as PlaybackController)
            Unit
        }
        16 -> {
            value as I7.u0_2
            PlaybackController.reset(this.receiver as PlaybackController)
            Unit
        }
        17 -> {
            val event = value as PlaybackEvent
            (this.receiver as PlaybackTracker).onPlaybackEvent(event)
            Unit
        }
        18 -> {
            val event = value as PlaybackEvent
            (this.receiver as PlaybackTracker).onPlaybackEvent(event)
            Unit
        }
        19 -> {
            val event = value as PlaybackEvent
            (this.receiver as PlaybackTracker).onPlaybackEvent(event)
            Unit
        }
        20 -> {
            val action = value as SelectionAction
            val viewModel = this.receiver as SelectionViewModel

            // Refresh is matched by equality and Select by type. Both run in viewModelScope, so
            // the work is cancelled with the view model, and any other action is ignored.
            if (action == SelectionAction.Refresh) {
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
            } else if (action is SelectionAction.Select) {
                viewModel.viewModelScope.launch {
                    viewModel.select(action.item)
                }
            }
            Unit
        }
        21 -> {
            val query = value as String
            // The query event is tracked synchronously before the submit coroutine starts, so it
            // is recorded even if the submission never finishes; a tracker that is not a
            // DefaultTracker fails the cast.
            val viewModel = this.receiver as AppViewModel
            (AnalyticsHub.tracker() as DefaultTracker).track(QuerySubmittedEvent)

            viewModel.viewModelScope.launch {
                viewModel.submitQuery(query)
            }
            Unit
        }
        22 -> {
            // Cases 22 and 23 hand UI and settings events straight to their view models.
            val appEvent = value as UiEvent
            (this.receiver as AppViewModel).onUiEvent(appEvent)
            Unit
        }
        23 -> {
            val userEvent = value as SettingsEvent
            (this.receiver as SettingsViewModel).onEvent(userEvent)
            Unit
        }
        24 -> {
            value as z7.b_2
            this.receiver as androidx.core.view.j_2
            AdvertisingConfig.CREATOR
            true
        }
        25 -> {
            value as I7.Y_2
            val controller = this.receiver as OverlayController
            // The overlay is updated only while the controller is enabled; case 27 and the default
            // case do the same.
            if (controller.isEnabled()) controller.update(true)
            Unit
        }
        26 -> {
            value as I7.M0_2
            val controller = this.receiver as OverlayController
            // OverlayTask case 1 goes onto the controller's handler, so it runs later on that
            // handler's thread and not inside this callback; case 28 matches.
            controller.handler.post(OverlayTask(controller.target, 1))
            Unit
        }
        27 -> {
            value as I7.Y_2
            val controller = this.receiver as OverlayController
            if (controller.isEnabled()) controller.update(true)
            Unit
        }
        28 -> {
            value as I7.M0_2
            val controller = this.receiver as OverlayController
            controller.handler.post(OverlayTask(controller.target, 1))
            Unit
        }
        else -> {
            // Every dispatchCase above 28 lands here, so any such value still expects an I7.Y_2
            // and an OverlayController.
            value as I7.Y_2
            val controller = this.receiver as OverlayController
            if (controller.isEnabled()) controller.update(true)
            Unit
        }
    }
}
