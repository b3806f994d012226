/*
 * Composes a phone-number sign-in form: a heading, a subtitle and a label, then a column holding a
 * row with a tappable country-code selector beside a phone input field, a country dropdown under
 * that row and, last, an error message when the login state carries one. Layout nodes are built by
 * hand in nested order (column, row, selector row) and closed by endNode in reverse, so each
 * element lands in the node that is open when it is emitted. Callbacks are kept with remembered
 * values and rebuilt only when their key inputs change, and focus, picker-open and dial-code state
 * holders drive the colors, border widths and visibility. The order of reads matters in one place:
 * the shared border color is changed to the accent only after the selector and its icon have been
 * drawn.
 */
package app1001.ui.channel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import callbacks.ActionFunction
import composables.ComposableLambdas
import countrypicker.CountryPicker
import extensions.ModifierExtensions
import fonts.FontWeights
import graphics.ColorUtils
import graphics.ColorValues
import grouputil.GroupHelpers
import guide.GuideComposables
import hints.HintLambda
import input.FieldValue
import java.util.Arrays
import keyboard.KeyboardOptionsFactory
import kotlin.jvm.internal.Lambda
import lambdas.PositionLambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.PairLambda
import layout.RowPolicies
import layout.Spacers
import loginstate.PhoneLoginState
import material.FieldDefaults
import material.IconComposables
import app.player.ui.TextComposables
import material.TextFieldComposables
import nodes.NodeFactory
import nodeutil.NodeHelpers
import heap.ModelScope
import platform.KeyboardController
import platform.StateLambda
import resources.Strings
import runtime.RuntimeHelpers
import runtime.SelectedIndexState
import shapes.RoundedShapes
import strings.StringUtils
import text.TextStyle2
import textstyle.TextAlignment
import theme.AppColors
import theme.AppPalette
import theme.ThemeLocals
import ui.unit.ScopeCallback2
import ui.unit.ScreenDensity
import uicore.Alignments
import uicore.IconSize
import uicore.ModifierMaterializer
import units.Units
import widgets.ClickLambda

/**
 * Every input the form reads is held here. State holders such as focusRequested,
 * isCountryPickerOpen, dialCodeText and phoneFocused are read during composition, so their changes
 * cause recomposition, and several of them are also passed to callbacks that write them.
 */
class PhoneLoginForm(
    val loginState: PhoneLoginState,
    val phoneTextState: ScreenDensity,
    val inputFocus: ScopeCallback2,
    val countryCodes: List<*>,
    val onCountrySelected: ActionFunction,
    val focusRequested: MutableState<*>,
    val isEnabled: Boolean,
    val phoneVisualTransform: FieldValue,
    val onPhoneChanged: ActionFunction,
    val focusManager: KeyboardController,
    val onCountryClick: ModelScope,
    val isCountryPickerOpen: MutableState<Boolean>,
    val dialCode: String,
    val dialCodeText: MutableState<String>,
    val phoneFocused: MutableState<Boolean>,
    val phoneHint: String,
    val listState: SelectedIndexState,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        // Skips only when the flags masked with 0xb equal 2 and the composer can skip; for example
        // 2 skips, while 3 or 0 always composes the form.
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Heading text
            val heading = Strings.string(2131952707, composer, 0)
            val headingSize = Units.sp(18)
            val bold = FontWeights.bold
            val headingColor = AppPalette.titleText
            TextComposables.text(
                heading, null, headingColor, headingSize, null, bold, null, 0L, null, TextAlignment(3), 0L, 0, false,
                0, 0, null, null, composer, 199680, 0, 130514,
            )
            // `spacing` is reused as the corner radius of every rounded shape below and in several
            // size and padding modifiers, so changing it moves all of them together.
            val base = IconSize.base
            val spacing = 16f
            val subtitleModifier = androidx.compose.foundation.layout.a_2.m(base, 0.0f, 0.0f, 0.0f, spacing, 7)
            val subtitle = Strings.string(2131952710, composer, 0)
            val subtitleSize = Units.sp(16)
            val medium = FontWeights.medium
            // The theme lookup is wrapped in its own replace group, the same wrapping used at
            // every other read of the app colors local below.
            composer.startReplaceGroup(-1647318738)
            val appColorsLocal = ThemeLocals.appColors
            val subtitleColors = composer.consume(appColorsLocal) as AppColors
            composer.endReplaceGroup()
            TextComposables.text(
                subtitle, subtitleModifier, subtitleColors.secondaryText(), subtitleSize, null, medium, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024,
            )
            TextComposables.text(
                Strings.string(2131952016, composer, 0), null, headingColor, Units.sp(16), null, medium, null, 0L,
                null, TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130514,
            )

            // Column holding the phone number row and the country picker
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            // The key hash and composition locals are captured before the node starts so they can
            // be written into the new or reused node below.
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = ModifierMaterializer.materialize(composer, base)
            val nodeFactory = NodeFactory.create
            // Opens the column node: it is created on first insertion and reused on later passes,
            // and it is closed only at the endNode after the dropdown, so the row and the dropdown
            // both live inside it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeFactory.setMeasurePolicy
            RuntimeHelpers.setNodeValue(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = NodeFactory.setLocalMap
            RuntimeHelpers.setNodeValue(composer, columnLocals, setLocalMap)
            val setCompositeKeyHash = NodeFactory.setCompositeKeyHash
            // The key hash is written only when the node is new or the remembered hash differs, so
            // unchanged passes skip the update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                NodeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            val setModifier = NodeFactory.setModifier
            RuntimeHelpers.setNodeValue(composer, columnModifier, setModifier)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.e(base, spacing))

            // Row with the country code selector and the phone number input
            val rowWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val transparent = ColorValues.transparent
            val rowModifier = androidx.compose.foundation.a_2.b(rowWidth, transparent, ColorUtils.rectangleShape)
            // The positioning callback is rebuilt only when phoneTextState changes; it also
            // captures focusRequested, which is not part of that check.
            composer.startReplaceGroup(540044762)
            val density = phoneTextState
            val densityChanged = composer.changed(density)
            var onPositioned = composer.rememberedValue()
            val empty = Composer.Empty
            if (densityChanged || onPositioned === empty) {
                onPositioned = PositionLambda(density, focusRequested, 2)
                composer.updateRememberedValue(onPositioned)
            }
            val positionCallback = onPositioned as ActionFunction
            composer.endReplaceGroup()
            val positionedModifier = androidx.compose.ui.layout.a_2.d(rowModifier, positionCallback)
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, composer, 0)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowNodeModifier = ModifierMaterializer.materialize(composer, positionedModifier)
            // Opens the row node that holds the selector and the phone field; it stays open until
            // the endNode after the text field.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.setNodeValue(composer, rowPolicy, setMeasurePolicy)
            RuntimeHelpers.setNodeValue(composer, rowLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                NodeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            RuntimeHelpers.setNodeValue(composer, rowNodeModifier, setModifier)

            // Country code selector
            val selectorSize = androidx.compose.foundation.layout.c_2.e(
                androidx.compose.foundation.layout.c_2.s(base, null, 3),
                56f,
            )
            val fieldBackground = AppPalette.fieldBackground
            val selectorBackground = androidx.compose.foundation.a_2.b(
                selectorSize,
                fieldBackground,
                RoundedShapes.rounded(spacing),
            )
            val borderWidth = 1f
            // This is a var: the selector border and the arrow icon tint use the normal field
            // border color, and it is reassigned to the accent only after both are drawn, so focus
            // recolors only the phone field's border.
            var borderColor = AppPalette.fieldBorder
            val selectorBorder = ModifierExtensions.border(
                selectorBackground,
                borderWidth,
                borderColor,
                RoundedShapes.rounded(spacing),
            )
            // The click handler is given focusManager, onCountryClick and the picker-open holder;
            // the padding is applied after the click modifier, outside the clickable area.
            val selectorModifier = androidx.compose.foundation.layout.a_2.k(
                ModifierExtensions.testTag(
                    androidx.compose.foundation.a_2.f(
                        selectorBorder,
                        false,
                        null,
                        ClickLambda(focusManager, 16, onCountryClick, isCountryPickerOpen),
                        7,
                    ),
                    "phone_number_country_code_selector",
                ),
                spacing,
                0.0f,
                2,
            )
            val centerVertically = Alignments.centerVertically
            val gap = 4f
            val selectorPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(gap), centerVertically, composer, 54)
            val selectorKeyHash = composer.compoundKeyHash
            val selectorLocals = composer.currentCompositionLocalMap
            val selectorNodeModifier = ModifierMaterializer.materialize(composer, selectorModifier)
            // Opens the selector's own row, with its children spaced 4 apart and centered
            // vertically; it closes at the endNode after the icon.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.setNodeValue(composer, selectorPolicy, setMeasurePolicy)
            RuntimeHelpers.setNodeValue(composer, selectorLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != selectorKeyHash) {
                NodeHelpers.updateCompositeKeyHash(selectorKeyHash, composer, selectorKeyHash, setCompositeKeyHash)
            }
            RuntimeHelpers.setNodeValue(composer, selectorNodeModifier, setModifier)
            val dialCodeModifier = androidx.compose.foundation.layout.c_2.s(base, null, 3)
            val state = loginState
            // While the login is loading, the dial code text is drawn in white at half alpha;
            // otherwise it is white.
            val dialCodeColor = if (state.isLoading) {
                ColorValues.withAlpha(0.5f, ColorValues.white)
            } else {
                ColorValues.white
            }
            val dialCodeStyle = TextStyle2(0L, Units.sp(24), null, 0L, null, 0, 0, 0L, null, 16777213)
            // Reading dialCodeText.value here makes the selector recompose whenever the shown code
            // changes.
            TextComposables.text(
                dialCodeText.value, dialCodeModifier, dialCodeColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, dialCodeStyle, composer, 48, 1572864, 65528,
            )
            val prefixModifier = androidx.compose.foundation.layout.c_2.s(base, null, 3)
            val prefixStyle = TextStyle2(0L, Units.sp(18), null, 0L, null, 0, 0, 0L, null, 16777213)
            // The dial code passes through StringUtils.adjustPrefix together with "+" before it is
            // shown.
            TextComposables.text(
                StringUtils.adjustPrefix(dialCode.ifEmpty { "" }, "+"), prefixModifier, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, prefixStyle, composer, 48, 1572864, 65532,
            )
            val iconModifier = androidx.compose.foundation.layout.c_2.l(base, 24f)
            IconComposables.icon(
                GuideComposables.painter(2131230891, composer, 0),
                null,
                iconModifier,
                borderColor,
                composer,
                440,
                0,
            )
            // Closes the selector row, so the spacer and the field after it are children of the
            // outer row.
            composer.endNode()

            // Phone number input
            val fieldGap = 8f
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.p(base, fieldGap))
            val fieldWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val fieldDefaults = FieldDefaults.instance
            val fieldModifier = androidx.compose.foundation.layout.c_2.e(fieldWidth, FieldDefaults.minHeight)
            val focused = phoneFocused
            // A focused field gets a border 2 wide instead of 1, and the block below swaps its
            // color to the theme accent.
            val fieldBorderWidth = if (focused.value) 2f else borderWidth
            composer.startReplaceGroup(-1457586583)
            if (focused.value) {
                composer.startReplaceGroup(-1647318738)
                val focusedColors = composer.consume(appColorsLocal) as AppColors
                composer.endReplaceGroup()
                borderColor = focusedColors.accent()
            }
            composer.endReplaceGroup()
            val fieldBackgroundModifier = androidx.compose.foundation.a_2.b(
                ModifierExtensions.border(fieldModifier, fieldBorderWidth, borderColor, RoundedShapes.rounded(spacing)),
                fieldBackground,
                RoundedShapes.rounded(spacing),
            )
            // This callback is remembered with no key, so it is built on first composition only
            // and keeps the focus holder it captured then.
            composer.startReplaceGroup(-1457573998)
            var onFocusChanged = composer.rememberedValue()
            if (onFocusChanged === empty) {
                onFocusChanged = StateLambda(focused, 7)
                composer.updateRememberedValue(onFocusChanged)
            }
            val focusCallback = onFocusChanged as ActionFunction
            composer.endReplaceGroup()
            // The focus callback is attached on top of the border and background, and the chain is
            // tagged "phone_number_input_tf".
            val inputModifier = ModifierExtensions.testTag(
                androidx.compose.ui.focus.a_2.c(fieldBackgroundModifier, focusCallback),
                "phone_number_input_tf",
            )
            val fieldShape = RoundedShapes.rounded(spacing)
            val inputFontSize = Units.sp(18)
            val inputLineHeight = Units.sp(28)
            val inputStyle = TextStyle2(0L, inputFontSize, null, 0L, null, 4, 3, inputLineHeight, null, 16547837)
            val keyboardOptions = KeyboardOptionsFactory.forType(3)
            // One error value drives two things: hasError feeds the field's indicator color here,
            // and the same error later adds the message text below the column.
            val authError = state.error
            val hasError = authError != null
            val isFocused = focused.value
            val fieldColors = FieldDefaults.colors(
                0L,
                0L,
                CountryPicker.indicatorColor(hasError, isEnabled, isFocused, fieldBackground, composer),
                0L,
                transparent,
                transparent,
                0L,
                composer,
                2097051,
            )
            val hint = phoneHint
            val placeholder = ComposableLambdas.composableLambda(734562682, composer, HintLambda(hint, 2))
            // phoneVisualTransform and onPhoneChanged are passed both as the field's first two
            // arguments and into the PairLambda-built lambda, so that lambda works on the same
            // value and handler as the field itself.
            TextFieldComposables.outlinedTextField(
                phoneVisualTransform,
                onPhoneChanged,
                inputModifier,
                false,
                false,
                inputStyle,
                null,
                placeholder,
                null,
                ComposableLambdas.composableLambda(
                    -1328359752,
                    composer,
                    PairLambda(17, phoneVisualTransform, onPhoneChanged),
                ),
                false,
                null,
                keyboardOptions,
                null,
                true,
                1,
                0,
                null,
                fieldShape,
                fieldColors,
                composer,
                817889280,
                221184,
                208216,
            )
            // Closes the outer row; the dropdown that follows is placed in the column below it.
            composer.endNode()

            // Country code dropdown
            val pickerOpen = isCountryPickerOpen.value
            val selectionState = listState
            val selectedIndex = selectionState.currentIndex()
            composer.startReplaceGroup(540245513)
            val onSelected = onCountrySelected
            val selectedChanged = composer.changed(onSelected)
            var onSelect = composer.rememberedValue()
            // The selection handler is rebuilt only when onCountrySelected changes, though it also
            // captures listState.
            if (selectedChanged || onSelect === empty) {
                onSelect = PairLambda(18, onSelected, selectionState)
                composer.updateRememberedValue(onSelect)
            }
            val selectCallback = onSelect as Function2<*, *, *>
            // The value returned here is compared with Composer.Empty, so the picker-state
            // callback is built once, stored, and reused on later passes.
            var pickerStateUpdate = GroupHelpers.switchGroup(composer, false, 540252345)
            if (pickerStateUpdate === empty) {
                pickerStateUpdate = StateLambda(isCountryPickerOpen, 8)
                composer.updateRememberedValue(pickerStateUpdate)
            }
            val pickerStateCallback = pickerStateUpdate as ActionFunction
            composer.endReplaceGroup()
            CountryPicker.dropdown(
                pickerOpen,
                inputFocus,
                countryCodes,
                selectCallback,
                pickerStateCallback,
                selectedIndex,
                composer,
                25088,
            )
            // Closes the column; the error message that follows is placed after the column, not
            // inside it.
            composer.endNode()

            // Error message below the form
            if (authError != null) {
                val errorMessage = authError.errorMessage
                // The error pairs a string resource id (first) with its format arguments (second);
                // a copy of the argument array is passed to the formatter.
                val messageId = (errorMessage.first as Number).toInt()
                val formatArgs = errorMessage.second as Array<Any?>
                val message = Strings.formatted(messageId, Arrays.copyOf(formatArgs, formatArgs.size), composer)
                val errorModifier = androidx.compose.ui.platform.a_2.a(
                    androidx.compose.foundation.layout.a_2.m(base, fieldGap, gap, 0.0f, 0.0f, 12),
                )
                val errorSize = Units.sp(10)
                composer.startReplaceGroup(-1647318738)
                val errorColors = composer.consume(appColorsLocal) as AppColors
                composer.endReplaceGroup()
                TextComposables.text(
                    message, errorModifier, errorColors.error(), errorSize, null, null, null, 0L, null,
                    TextAlignment(5), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544,
                )
            }
        }
        // Always returns Unit; the value exists only to satisfy the two-argument function type.
        return Unit
    }
}
