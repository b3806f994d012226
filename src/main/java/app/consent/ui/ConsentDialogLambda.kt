@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
/*
 * Renders one of three composable bodies chosen by kind. The first is a sheet body passed to
 * T.e0_2.a with a ConsentSheetLambda as its content. The second is a country search and selection
 * dialog, and the third is a column that may place a header above caller content. The seven
 * untyped slots mean different things per kind, so each secondary constructor's argument order
 * must match the casts in its branch. Every branch takes the composer from p1 and change flags
 * from p2 and returns early when skipping is allowed. The last kind emits its layout nodes
 * directly through the composer, so every node start needs its setters and a matching endNode.
 */
package app.consent.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app1001.common.domain.model.consent.ConsentUserResponse
import callbacks.ForwardCallback
import countries.CountrySelectionLambda
import countries.CountrySlots
import lists.ListComponents
import theme.AppColors
import theme.Palette
import theme.ThemeLocals
import widgets.Widgets

/**
 * viewState is the one non-null slot and always holds a function: onClose, onDismiss or the insets
 * provider, by kind.
 */
class ConsentDialogLambda private constructor(
    val kind: Int,
    val onSelect: Any?,
    val host: Any?,
    val viewState: Function<*>,
    val options: Any?,
    val selection: Any?,
    val query: Any?,
    val onConfirm: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Kind 0 mapping: sheetState to onSelect, scope to host, onClose to viewState, response to
     * options, title to selection, onSelectOption to query, subtitle to onConfirm. This
     * constructor takes onClose before onSelectOption, the reverse of ConsentSheetLambda's
     * constructor.
     */
    constructor(
        onClose: Function1<*, *>,
        onSelectOption: Function1<*, *>,
        sheetState: SheetState,
        scope: Yf.e_2,
        response: ConsentUserResponse,
        title: String,
        subtitle: String,
    ) : this(0, sheetState, scope, onClose, response, title, onSelectOption, subtitle)

    /**
     * Kind 1 mapping: listState to onSelect, searchQuery to host, onDismiss to viewState, selected
     * to options, checked to selection, countries to query, onCountryConfirmed to onConfirm.
     */
    constructor(
        listState: D.F_2,
        onDismiss: Function1<*, *>,
        searchQuery: MutableState<*>,
        countries: List<*>,
        selected: MutableState<*>,
        checked: MutableState<*>,
        onCountryConfirmed: Function2<*, *, *>,
    ) : this(1, listState, searchQuery, onDismiss, selected, checked, countries, onCountryConfirmed)

    /**
     * Kind 2 mapping: sheetState to onSelect, scope to host, insets to viewState, header to
     * options (which may be null), onDismiss to selection, animation to query, content to
     * onConfirm.
     */
    constructor(
        insets: Function2<*, *, *>,
        animation: w.d_2,
        header: Function2<*, *, *>?,
        sheetState: SheetState,
        onDismiss: Function0<*>,
        scope: Yf.e_2,
        content: e0.a_2,
    ) : this(2, sheetState, scope, insets, header, onDismiss, animation, content)

    /**
     * p1 must be the Composer and p2 a Number of change flags. Kinds 0 and 1 test the flags with
     * one mask, and the last kind with a smaller one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Skip when nothing changed and the composer allows skipping
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val scope = host as Yf.e_2
                val onClose = viewState as Function1<*, *>
                val sheetState = onSelect as SheetState
                val onDismissRequest = D.n_2(scope, 3, sheetState, onClose)
                val shape = J.g_2.b(24)
                composer.startReplaceGroup(-1647318738)
                // The colors come from the LocalAppColors composition local, so the container
                // color follows whatever theme provides it above this call.
                val colors = composer.consume(ThemeLocals.LocalAppColors) as AppColors
                composer.endReplaceGroup()
                val containerColor = colors.sheetBackground()
                val subtitle = onConfirm as String
                val response = options as ConsentUserResponse
                val title = selection as String
                val onSelectOption = query as Function1<*, *>
                // The sheet body is a kind 0 ConsentSheetLambda given the same scope, sheetState
                // and onClose as the dismiss request. onSelectOption and onClose are put back into
                // that class's parameter order.
                T.e0_2.a(
                    onDismissRequest, null, sheetState, 0.0f, shape, containerColor, 0L, 0.0f, 0L, null, null, null,
                    e0.b_2.c(
                        102033502,
                        composer,
                        ConsentSheetLambda(onSelectOption, onClose, sheetState, scope, response, title, subtitle),
                    ),
                    composer, 0, 384, 4042,
                )
                return
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val searchQuery = host as MutableState<*>
                // Reading searchQuery.value subscribes this branch to the query, so each change
                // recomposes with the new text.
                val value = searchQuery.value as String
                val fieldModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.a_2.b(Modifier, Palette.fieldBackground, p0.S_2.a_4),
                    1.0f,
                )
                val keyboardOptions = K.c0_2.a(1)
                val textStyle = Q0.I_2(0L, 0L, null, 0L, null, 6, 0, 0L, null, 16744447)
                val countries = query as List<*>
                val selected = options as MutableState<*>
                // countries and selected are shared by both CountrySelectionLambda instances: one
                // is paired with searchQuery and the other, used for list clicks, with checked.
                P.D3_2.b(
                    value, CountrySelectionLambda(countries, searchQuery, selected), fieldModifier, false, false,
                    textStyle, null, CountrySlots.placeholder, CountrySlots.searchIcon, null, false, null,
                    keyboardOptions, null, false, 1, 0, null, null, null, composer, 113246208, 196608, 1011288,
                )
                val listModifier = androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), 8),
                    0.8f,
                )
                val checked = selection as MutableState<*>
                val onItemClick = CountrySelectionLambda(selected, countries, checked)
                ListComponents.SelectableList(
                    listModifier, onSelect as D.F_2, null, false, null, null, null, false, onItemClick, composer, 6, 252,
                )
                val confirmModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                    16,
                    0.0f,
                    2,
                )
                val confirmText = G4.c_2.c(2131951932, composer, 0)
                val onCountryConfirmed = onConfirm as Function2<*, *, *>
                val onDismiss = viewState as Function1<*, *>
                // The confirm lambda is built fresh each composition from countries, checked,
                // onCountryConfirmed and onDismiss, while the cancel callback below is remembered.
                Widgets.PrimaryButton(
                    confirmText, DetailActionLambda(countries, checked, onCountryConfirmed, onDismiss), confirmModifier,
                    null, false, false, false, null, null, 0L, "country_dialog_confirm_button", composer, 384, 6, 1016,
                )
                val cancelModifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                val cancelText = G4.c_2.c(2131951760, composer, 0)
                composer.startReplaceGroup(-110355378)
                val dismissChanged = composer.changed(onDismiss)
                var onCancel = composer.rememberedValue()
                // Rebuilt only on first composition or when another onDismiss arrives; otherwise
                // SecondaryButton keeps the same callback.
                if (dismissChanged || onCancel === Composer.Empty) {
                    onCancel = ForwardCallback(4, onDismiss)
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceGroup()
                Widgets.SecondaryButton(
                    cancelText, onCancel as Function0<*>, "country_dialog_cancel_button", cancelModifier,
                    false, false, false, composer, 3456, 112,
                )
                return
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val widthModifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                // viewState is called with the composer and zero flags, and its result must be a
                // C.x0_2 or the cast fails.
                val insets = (viewState as Function2<Any?, Any?, Any?>).invoke(composer, 0) as C.x0_2
                val insetsModifier = i0.a_2.b(widthModifier, I0.n_2.m, C.B0_2(insets, 1))
                val animation = query as w.d_2
                // changedInstance compares by identity, so only a new animation object rebuilds
                // layerBlock.
                val animationChanged = composer.changedInstance(animation)
                var layerBlock = composer.rememberedValue()
                if (animationChanged || layerBlock === Composer.Empty) {
                    layerBlock = K.t0_2(animation, 24)
                    composer.updateRememberedValue(layerBlock)
                }
                val layerModifier = androidx.compose.ui.graphics.a_2.a(insetsModifier, layerBlock as Function1<*, *>)
                // Emits the column layout node
                val columnPolicy = C.D_2.a(C.o_2.c, i0.b_2.m, composer, 0)
                // The key hash and composition locals are read before startReusableNode and handed
                // to the node through the setters below.
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = i0.a_2.d(composer, layerModifier)
                val nodeFactory = H0.h_2.b
                composer.startReusableNode()
                // A node is created only while inserting; on recomposition useNode takes the
                // existing one and the setters update it.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = H0.h_2.f
                W.d_2.W(composer, columnPolicy, setMeasurePolicy)
                val setLocals = H0.h_2.e
                W.d_2.W(composer, columnLocals, setLocals)
                val setKeyHash = H0.h_2.i
                // The key hash is applied only on insert or when it differs from the stored one,
                // so an unchanged hash costs no update.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash)
                    composer.apply(columnHash, setKeyHash)
                }
                val setModifier = H0.h_2.c
                W.d_2.W(composer, columnModifier, setModifier)
                val columnScope = C.G_2.a
                // The header sits in its own replace group, so switching header between null and a
                // function adds or removes only this group. The content's slots after it stay in
                // place.
                composer.startReplaceGroup(-1636564008)
                val header = options as Function2<Any?, Any?, Any?>?
                if (header != null) {
                    val primaryLabel = Ce.a_2.F(composer, 2131952225)
                    val secondaryLabel = Ce.a_2.F(composer, 2131952226)
                    val tertiaryLabel = Ce.a_2.F(composer, 2131952228)
                    val alignment = i0.b_2.n
                    val element = HorizontalAlignElement(alignment)
                    val sheetState = onSelect as SheetState
                    // All six keys are joined with non-short-circuit or so that every changed call
                    // runs and keeps its slot. The semantics block is rebuilt when any key
                    // differs.
                    val stateChanged = composer.changed(sheetState) or composer.changed(secondaryLabel)
                    val onDismiss = selection as Function0<*>
                    val dismissChanged = stateChanged or composer.changed(onDismiss) or composer.changed(tertiaryLabel)
                    val scope = host as Yf.e_2
                    val inputsChanged = dismissChanged or composer.changedInstance(scope) or composer.changed(primaryLabel)
                    var semanticsBlock = composer.rememberedValue()
                    if (inputsChanged || semanticsBlock === Composer.Empty) {
                        semanticsBlock = C.x_2(sheetState, secondaryLabel, tertiaryLabel, primaryLabel, onDismiss, scope, 2)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val headerModifier = O0.l_2.a(element, true, semanticsBlock as Function1<*, *>)
                    // Emits the box that hosts the header slot
                    val boxPolicy = C.v_2.e(i0.b_2.a, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = i0.a_2.d(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    W.d_2.W(composer, boxPolicy, setMeasurePolicy)
                    W.d_2.W(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setKeyHash)
                    }
                    W.d_2.W(composer, boxModifier, setModifier)
                    header.invoke(composer, 0)
                    composer.endNode()
                }
                composer.endReplaceGroup()
                (onConfirm as e0.a_2).invoke(columnScope, composer, 6)
                composer.endNode()
                return
            }
        }
    }
}
