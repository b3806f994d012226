/*
 * Draws one slot of a lazy tab row, a lazy program list or a channel pager, choosing which by
 * `kind`, through a single four-argument callback that receives the item scope, the index, the
 * composer and the change flags. The same three captured values mean different things per kind:
 * for tabs, `items` is the tab list and `state` holds the selected index; for programs, `content`
 * draws each entry of `items`; for pages, `state` holds the guide state and `items` is passed on
 * as the pager state. Each branch first decides whether it can skip recomposition, then opens and
 * closes replace groups in matched pairs.
 */
package app1001.ui.channel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Program
import callbacks.ActionFunction
import callbacks.Callback4
import app.ui.grid.CallbackDispatcher
import channels.PlaceholderContent
import channels.ScrollToPageEffect
import channelstate.ChannelGuideState
import com.google.accompanist.pager.PagerScope
import composables.ComposableContent
import composables.ComposableLambdas
import extensions.ModifierExtensions
import graphics.ColorUtils
import graphics.ColorValues
import guide.GuideComposables
import handlers.DispatchLambda
import kotlin.jvm.internal.Lambda
import lambdas.TabContentLambda
import layout.PaddingSpec
import placeholders.Placeholders
import runtime.RuntimeHelpers
import shapes.RoundedShapes
import tabdata.TabItem
import tabs.LoadDetailsCoroutine
import theme.AppColors
import theme.Dimensions
import theme.ThemeLocals
import uicore.IconSize
import widgets.ClickLambda
import androidx.compose.foundation.lazy.LazyListState as TextFieldState

/**
 * The captured values are typed Any? and cast inside invoke, so each kind must be built with
 * values of the types its branch casts to, or composition throws ClassCastException.
 */
class PagerItemContent(
    val items: Any?,
    val kind: Int,
    val content: Any?,
    val state: Any?,
) : Lambda<Any?>(4), Callback4 {
    @OptIn(InternalComposeApi::class)
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        // Kind 0 is a tab and kind 1 a program row; every other value, not only 2, falls through
        // to the channel page.
        when (kind) {
            // Tab row item
            0 -> {
                val scope = o1 as LazyItemScope
                val index = (o2 as Number).toInt()
                val composer = o3 as Composer
                val changed = (o4 as Number).toInt()
                // When bits 0x6 of the caller's flags are clear, the caller did not report on the
                // scope, so it is compared here and marked 4 if changed or 2 if not; bits 0x30
                // play the same role for the index and give 32 or 16.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skips only when the masked flags equal exactly 146: scope unchanged (2), index
                // unchanged (16), caller bit 128 set and the lowest bit clear. For example 2 or 16
                // or 128 = 146 skips, while a changed index gives 2 or 32 or 128, whose masked
                // value is 130, so the tab is drawn again.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The tab is fetched by position from `items`, but its selected position is
                    // its indexOf in `content`, so the two lists need not match; a tab missing
                    // from `content` gets -1 and counts as selected only if the holder also holds
                    // -1.
                    val item = (items as List<*>)[index] as TabItem
                    composer.startReplaceGroup(-864293491)
                    val currentTabList = content as List<*>
                    val tabIndex = currentTabList.indexOf(item)
                    val selectedTabState = state as MutableState<*>
                    val tabSelected = tabIndex == (selectedTabState.value as Number).toInt()
                    // The clip is applied before the background modifier is added further down, so
                    // the fill is drawn inside the rounded outline.
                    val tabModifier = ModifierExtensions.clip(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c(IconSize.base, 1.0f),
                            8f,
                            0.0f,
                            2,
                        ),
                        RoundedShapes.rounded(16f),
                    )
                    composer.startReplaceGroup(1357603781)
                    // Only the selected tab reads the accent from the app colors local; every
                    // other tab gets a transparent fill, so at most one tab in the row shows a
                    // color.
                    val tabBackground = if (tabSelected) {
                        composer.startReplaceGroup(-1647318738)
                        val theme = composer.consume(ThemeLocals.appColors) as AppColors
                        composer.endReplaceGroup()
                        theme.accent()
                    } else {
                        ColorValues.transparent
                    }
                    composer.endReplaceGroup()
                    // The click handler is given the current tab list, this tab and the
                    // selected-index holder, and the label lambda receives tabSelected so its text
                    // can match the selection.
                    LoadDetailsCoroutine.tabItem(
                        ClickLambda(currentTabList, 15, item, selectedTabState),
                        androidx.compose.foundation.a_2.b(tabModifier, tabBackground, ColorUtils.rectangleShape),
                        false,
                        null,
                        null,
                        ComposableLambdas.composableLambda(-1700273122, composer, TabContentLambda(item, tabSelected, 1)),
                        composer,
                        196608,
                    )
                    // Closes the group opened at the lookup; every start in this branch is paired
                    // with an end, or the composer's groups fall out of step.
                    composer.endReplaceGroup()
                }
            }

            // Program list item
            1 -> {
                val scope = o1 as LazyItemScope
                val index = (o2 as Number).toInt()
                val composer = o3 as Composer
                val changed = (o4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each program row is drawn by the captured `content` with `state` as its
                    // padding spec; this branch adds no layout of its own.
                    val program = (items as List<*>)[index] as Program
                    composer.startReplaceGroup(-20779379)
                    // Keeps the scope's change bits (mask 0xe) and puts Program's stability flag
                    // in the next three-bit slot by shifting it left 3; for example an unchanged
                    // scope (2) with stability 0 gives 2.
                    val programChanged = (dirty and 0xe) or (Program.`$stable` shl 3)
                    (content as ComposableContent).invoke(
                        scope,
                        program,
                        state as PaddingSpec,
                        composer,
                        programChanged,
                    )
                    composer.endReplaceGroup()
                }
            }

            // Channel page
            else -> {
                val scope = o1 as PagerScope
                val index = (o2 as Number).toInt()
                val composer = o3 as Composer
                val changed = (o4 as Number).toInt()
                // Only the index is compared here; the pager scope is never checked, so its bits
                // stay as the caller set them.
                val dirty = if ((changed and 0x70) == 0) {
                    changed or (if (composer.changed(index)) 32 else 16)
                } else {
                    changed
                }
                // Skips only when the masked flags equal 144: index unchanged (16) and caller bit
                // 128 set, with bits 1, 64 and 512 clear.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val channelStateHolder = state as MutableState<*>
                    val channelState = channelStateHolder.value as ChannelGuideState
                    // Real content appears only on the page whose index equals selectedIndex, and
                    // only once loading has finished with at least one program; every other page,
                    // and the selected page while loading or empty, shows the shimmer instead.
                    if (index == channelState.selectedIndex && channelState.programs.isNotEmpty() && !channelState.isLoading) {
                        composer.startReplaceGroup(986157515)
                        val columnModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c,
                            Dimensions.horizontalPadding(composer),
                            0.0f,
                            2,
                        )
                        // The channel is taken at selectedIndex rather than at the page index; the
                        // check above makes the two equal here.
                        val currentChannel = channelState.channels[channelState.selectedIndex] as Channel
                        val programs = channelState.programs
                        composer.startReplaceGroup(-1769289466)
                        val callback = content as CallbackDispatcher
                        val callbackChanged = composer.changed(callback)
                        var dispatchAction = composer.rememberedValue()
                        val empty = Composer.Empty
                        // Recreate the callback only when the dispatcher changed
                        if (callbackChanged || dispatchAction === empty) {
                            dispatchAction = DispatchLambda(callback, 16)
                            composer.updateRememberedValue(dispatchAction)
                        }
                        val onDispatch = dispatchAction as ActionFunction
                        composer.endReplaceGroup()
                        // The same `items` value is used here as the pager state for the program
                        // list and again below for the scroll effect.
                        GuideComposables.channelPrograms(
                            currentChannel,
                            programs,
                            columnModifier,
                            items as TextFieldState,
                            0.0f,
                            onDispatch,
                            composer,
                            Channel.`$stable` or 0x40,
                        )
                        // targetPage is read again from the holder and passed as the effect's key
                        // together with the remembered effect.
                        val channelPageIndex = (channelStateHolder.value as ChannelGuideState).targetPage
                        composer.startReplaceGroup(-1769280557)
                        val stateChanged = composer.changed(channelStateHolder)
                        val pagerState = items as TextFieldState
                        val effectChanged = stateChanged or composer.changed(pagerState)
                        var pagerEffect = composer.rememberedValue()
                        // The effect is rebuilt whenever the holder or the pager state changes
                        // identity, so it always refers to the current pair.
                        if (effectChanged || pagerEffect === empty) {
                            pagerEffect = ScrollToPageEffect(
                                channelStateHolder,
                                pagerState,
                                null,
                            )
                            composer.updateRememberedValue(pagerEffect)
                        }
                        val effect = pagerEffect as Function2<*, *, *>
                        composer.endReplaceGroup()
                        RuntimeHelpers.launchedEffect(composer, channelPageIndex, effect)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(985620998)
                        // The shimmer gets the same width and horizontal padding as the loaded
                        // column.
                        val shimmer = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c,
                            Dimensions.horizontalPadding(composer),
                            0.0f,
                            2,
                        )
                        Placeholders.placeholder(
                            shimmer,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            PlaceholderContent.shimmer,
                            composer,
                            113246208,
                            126,
                        )
                        composer.endReplaceGroup()
                    }
                }
            }
        }
        // Every branch returns Unit; the value exists only to satisfy the callback type.
        return Unit
    }
}
