@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
/*
 * Renders one of four composable bodies chosen by kind: the consent sheet content, or a panel,
 * form or options screen driven by its view model. The eight untyped slots mean different things
 * per kind, so the secondary constructors and the casts at the top of each branch must agree on
 * which slot holds what. Every branch takes the composer from p2 and change flags from p3, never
 * reads p1, and returns early when skipping is allowed. The screen kinds remember their callbacks
 * keyed on their inputs and draw their content. As the last step, they pass the view model's
 * events and an effect lambda to W.d_2.f.
 */
package app.consent.ui

import actions.FormActions
import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads.bitmovin.AdEventDispatcher
import app.ui.FormViewModel
import app.ui.TextFieldState
import app1001.common.domain.model.consent.ConsentUserResponse
import callbacks.StateCallback
import choices.OptionsActions
import components.PanelComponents
import dialogs.ContextActionLambda
import dialogs.PanelEffectLambda
import effects.OptionsEffectLambda
import forms.FormCallback
import forms.FormEffectLambda
import handlers.ActionCallback
import layouts.FormScreen
import options.OptionsUiState
import options.OptionsViewModel
import panel.PanelUiState
import panel.PanelViewModel
import screens.ConsentComposables
import screens.ScreenEffects
import widgets.Widgets
import java.io.Serializable

/**
 * Fields are typed Any? because their meaning depends on kind. For example, key holds the title
 * for kind 0, an AdEventDispatcher for kind 1, the form id for kind 2 and OptionsActions
 * otherwise.
 */
class ConsentSheetLambda private constructor(
    val kind: Int,
    val response: Any?,
    val key: Serializable?,
    val stateB: Any?,
    val stateA: Any?,
    val stateC: Any?,
    val host: Any?,
    val action: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds kind 0 with its arguments stored out of order: title in key, onSelectOption in
     * stateB, subtitle in stateA, scope in stateC, sheetState in host and onClose in action. The
     * kind 0 casts rely on exactly this mapping.
     */
    constructor(
        onSelectOption: Function1<*, *>,
        onClose: Function1<*, *>,
        sheetState: SheetState,
        scope: Yf.e_2,
        response: ConsentUserResponse,
        title: String,
        subtitle: String,
    ) : this(0, response, title, onSelectOption, subtitle, scope, sheetState, onClose)

    /**
     * Builds kinds 1, 2 and any other value, storing each argument in the field of the same name.
     * Kind comes last here but first in the primary constructor.
     */
    constructor(
        response: Any?,
        key: Serializable?,
        stateA: Any?,
        stateB: MutableState<*>,
        action: MutableState<*>,
        stateC: Any?,
        host: Function0<*>,
        kind: Int,
    ) : this(kind, response, key, stateB, stateA, stateC, host, action)

    /**
     * p1 is never read; p2 must be the Composer and p3 a Number of change flags. A slot holding
     * the wrong type for the chosen kind fails with ClassCastException at its cast, not at
     * construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val subtitle = stateA as String
                val scope = stateC as Yf.e_2
                val onSelectOption = stateB as Function1<*, *>
                val sheetState = host as SheetState
                // The option and dismiss lambdas are built anew on every composition that is not
                // skipped; unlike the other kinds, nothing here is remembered.
                val onSelect = DetailActionLambda(onSelectOption, subtitle, scope, sheetState, 0)
                val onClose = action as Function1<*, *>
                val onDismiss = C.b0_2(scope, 4, onClose, sheetState)
                ConsentComposables.ConsentSheetContent(
                    response as ConsentUserResponse,
                    key as String,
                    onSelect,
                    onDismiss,
                    composer,
                    ConsentUserResponse.`$stable`,
                )
                return
            }

            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Kind 1 slots: response is the PanelViewModel, stateA and stateB hold ui state
                // and loading, action the dialog flag, stateC the Context and host the back
                // callback.
                val viewModel = response as PanelViewModel
                ScreenEffects.observeLifecycle(viewModel, composer, 8)
                // Reading .value during composition subscribes this lambda to both states, so
                // changing either recomposes this branch.
                val uiState = (stateA as MutableState<*>).value as PanelUiState
                val loading = (stateB as MutableState<*>).value as Boolean
                // Each remembered value lives in its own replace group. The groups must keep the
                // same order on every composition so that rememberedValue returns what this group
                // stored last time.
                composer.startReplaceGroup(-1762408418)
                val dispatcher = key as AdEventDispatcher
                val dispatcherChanged = composer.changed(dispatcher)
                var onRefresh = composer.rememberedValue()
                // Rebuilt on first composition, when the slot is Composer.Empty, or when another
                // dispatcher instance arrives. Otherwise the stored callback is reused, so
                // PanelContent sees a stable lambda.
                if (dispatcherChanged || onRefresh === Composer.Empty) {
                    onRefresh = ActionCallback(dispatcher, 2)
                    composer.updateRememberedValue(onRefresh)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1762405599)
                val dispatcherChangedAgain = composer.changed(dispatcher)
                var onSelect = composer.rememberedValue()
                if (dispatcherChangedAgain || onSelect === Composer.Empty) {
                    onSelect = K.t0_2(dispatcher, 29)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceGroup()
                PanelComponents.PanelContent(uiState, loading, onRefresh as Function0<*>, onSelect as Function1<*, *>, composer, 8)
                val dialogState = action as MutableState<*>
                val dialogVisible = dialogState.value as Boolean
                composer.startReplaceGroup(-1762400350)
                var onShow = composer.rememberedValue()
                // No key is checked, so onShow is created once and returned as is on later
                // compositions; onHide below works the same way.
                if (onShow === Composer.Empty) {
                    onShow = StateCallback(dialogState, 16)
                    composer.updateRememberedValue(onShow)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1762398718)
                var onHide = composer.rememberedValue()
                if (onHide === Composer.Empty) {
                    onHide = StateCallback(dialogState, 17)
                    composer.updateRememberedValue(onHide)
                }
                composer.endReplaceGroup()
                val context = stateC as Context
                PanelComponents.SettingsDialog(
                    dialogVisible,
                    onShow as Function0<*>,
                    onHide as Function0<*>,
                    ContextActionLambda(context, dialogState, 0),
                    composer,
                    432,
                )
                val onBack = host as Function0<*>
                // Runs after all content: the view model's events and an effect holding the view
                // model and onBack go to W.d_2.f.
                val effect = PanelEffectLambda(viewModel, onBack, null)
                W.d_2.f(composer, viewModel.events, effect)
                return
            }

            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Kind 2 slots: stateB is the TextFieldState holder, action the loading flag,
                // response the FormActions, key the form id, stateA the FormViewModel, stateC
                // onSuccess and host onBack.
                val formState = stateB as State<*>
                ScreenEffects.showMessage((formState.value as TextFieldState).message, composer, 0, 0)
                val value = formState.value as TextFieldState
                val loading = (action as MutableState<*>).value as Boolean
                composer.startReplaceGroup(1350341983)
                val actions = response as FormActions
                val actionsChanged = composer.changed(actions)
                var onChange = composer.rememberedValue()
                if (actionsChanged || onChange === Composer.Empty) {
                    onChange = V0.p_2(actions, 14)
                    composer.updateRememberedValue(onChange)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1350344506)
                val actionsChangedAgain = composer.changed(actions)
                val id = key as String
                // The non-short-circuit or makes changed(id) run even when actions changed. Each
                // changed call checks and rewrites its own slot, so skipping one would shift the
                // slots read after it.
                val submitInputsChanged = actionsChangedAgain or composer.changed(id)
                var onSubmit = composer.rememberedValue()
                if (submitInputsChanged || onSubmit === Composer.Empty) {
                    // onSubmit and onCancel share actions and id and differ only in the selector
                    // passed to FormCallback, 0 or 1.
                    onSubmit = FormCallback(actions, id, 0)
                    composer.updateRememberedValue(onSubmit)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1350347199)
                val cancelInputsChanged = composer.changed(actions) or composer.changed(id)
                var onCancel = composer.rememberedValue()
                if (cancelInputsChanged || onCancel === Composer.Empty) {
                    onCancel = FormCallback(actions, id, 1)
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceGroup()
                FormScreen.FormContent(
                    value,
                    loading,
                    onChange as Function1<*, *>,
                    onSubmit as Function0<*>,
                    onCancel as Function0<*>,
                    composer,
                    8,
                )
                // The form effect takes onSuccess as well as onBack, while the panel and options
                // effects take only onBack.
                val viewModel = stateA as FormViewModel
                val onSuccess = stateC as Function0<*>
                val onBack = host as Function0<*>
                val effect = FormEffectLambda(viewModel, onSuccess, onBack, null)
                W.d_2.f(composer, viewModel.events, effect)
                return
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Every kind other than 0, 1 and 2 lands here; the slot layout matches kind 1
                // except that key holds OptionsActions.
                val viewModel = response as OptionsViewModel
                ScreenEffects.observeLifecycle(viewModel, composer, 8)
                val uiState = (stateA as MutableState<*>).value as OptionsUiState
                val loading = (stateB as MutableState<*>).value as Boolean
                composer.startReplaceGroup(-1413281989)
                val actions = key as OptionsActions
                val actionsChanged = composer.changed(actions)
                var onRefresh = composer.rememberedValue()
                if (actionsChanged || onRefresh === Composer.Empty) {
                    onRefresh = ActionCallback(actions, 14)
                    composer.updateRememberedValue(onRefresh)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1413279016)
                val actionsChangedAgain = composer.changed(actions)
                var onSelect = composer.rememberedValue()
                if (actionsChangedAgain || onSelect === Composer.Empty) {
                    onSelect = V0.p_2(actions, 16)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceGroup()
                Widgets.OptionsContent(uiState, loading, onRefresh as Function0<*>, onSelect as Function1<*, *>, composer, 8)
                val dialogState = action as MutableState<*>
                val dialogVisible = dialogState.value as Boolean
                composer.startReplaceGroup(-1413273798)
                var onShow = composer.rememberedValue()
                if (onShow === Composer.Empty) {
                    // Same show and hide pattern as kind 1, with selectors 19 and 20 instead of 16
                    // and 17 for StateCallback.
                    onShow = StateCallback(dialogState, 19)
                    composer.updateRememberedValue(onShow)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1413272166)
                var onHide = composer.rememberedValue()
                if (onHide === Composer.Empty) {
                    onHide = StateCallback(dialogState, 20)
                    composer.updateRememberedValue(onHide)
                }
                composer.endReplaceGroup()
                val context = stateC as Context
                PanelComponents.SettingsDialog(
                    dialogVisible,
                    onShow as Function0<*>,
                    onHide as Function0<*>,
                    ContextActionLambda(context, dialogState, 1),
                    composer,
                    432,
                )
                val onBack = host as Function0<*>
                val effect = OptionsEffectLambda(viewModel, onBack, null)
                W.d_2.f(composer, viewModel.events, effect)
                return
            }
        }
    }
}
