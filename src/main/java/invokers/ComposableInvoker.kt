/*
 * Holds the arguments of one of 29 composable calls and replays that call when invoked with a
 * Composer, so one class can serve as the restart lambda for many different composables. Each
 * constructor stores a variant number, three untyped arguments and the caller's changed flags.
 * invoke switches on the variant, casts the three arguments back to the types the target
 * composable expects, and calls it with the lowest flag bit set. The constructors and invoke must
 * agree on which argument sits in which field, because nothing is checked until the casts run.
 * Every branch returns the same value, B_2.a.
 */
package invokers

import actions.ActionCallback
import actions.ActionFunction
import app.ads.AdEventDispatcher
import analytics.AnalyticsHub
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Owner
import app1001.common.domain.model.Image
import app1001.common.domain.model.Season
import builders.ItemBuilder
import builders.ItemBuilderScope
import callbacks.VoucherCallbacks
import components.CastStateHandler
import components.ListComposables
import composeslots.ComposeSlot
import composeutil.ComposeRuntimeUtil
import consent.ConsentState
import consent.ImaMainContentObserver
import consentui.ConsentComposables
import controls.ControlsLayout
import app.ui.grid.CallbackDispatcher
import fields.FieldState
import grid.GridCallbackDispatcher
import ima.ImaDependencyCreator
import input.InputEvent
import itemlists.ItemList
import java.time.LocalDate
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import listitems.ListItems
import app.player4.LoadState
import app.mapping.SwitchLambda
import me.B_2
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import navigation.NavGraphHost
import navigation.ProgramCard
import panel.PlayerPanelState
import panelcontent.PlayerPanelContent
import playback.LayoutNodeState
import playback.PlaybackService
import playersource.PlayerSourceFactory
import app.player3.PlayerViewState
import app.player5.PlayerUtilsKt
import presenters.ItemPresenter
import programs.ProgramTabs
import results.ResultKt
import scaffold.ImaAdsComponentsProvider
import scaffold.ScaffoldContent
import scaffold.ScaffoldSlot
import app1001.ui.compose.ComposeUtils
import seasons.SeasonList
import slots.ContentSlot
import subtitles.SubtitleOverlay
import tabs.TabContentState
import tabs.TabState
import tabstyle.TabStyle
import voucher.VoucherComposables
import app.ui.wrappers.MultiCallbackLambda

/**
 * Restart lambda shared by several composables: [variant] selects which composable
 * is invoked again with the captured arguments and [changed] flags.
 */
class ComposableInvoker : Lambda<Any?>, Function2<Composer, Int, Any?> {
    /**
     * Chooses the branch in invoke. Values 0 through 28 have their own branch, and every other
     * value falls through to ItemBuilder.Build.
     */
    @JvmField val variant: Int
    /**
     * The three argument fields are typed Any? so that one shape fits every target. Their real
     * types are enforced only by the casts in invoke, so a wrong type shows up as a
     * ClassCastException when the lambda runs, not when it is built.
     */
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?
    @JvmField val changed: Int

    /**
     * Fixed to variant 4, which passes the two callbacks and the list to PlayerUtilsKt.OptionList
     * in the order they arrive here. super(2) declares arity two, matching the Composer and Int
     * parameters of Function2.
     */
    constructor(first: ActionCallback, second: ActionCallback, items: List<*>, changed: Int) : super(2) {
        this.variant = 4
        this.arg1 = first
        this.arg2 = second
        this.arg3 = items
        this.changed = changed
    }

    /**
     * Fixed to variant 7. The modifier goes into arg3 and the content lambda into arg2, the
     * reverse of the parameter order. Branch 7 reads them back as arg3 then arg2, so SlotContent
     * still receives slot, modifier, content.
     */
    constructor(slot: ScaffoldSlot, modifier: Modifier, content: Function2<*, *, *>, changed: Int) : super(2) {
        this.variant = 7
        this.arg1 = slot
        this.arg3 = modifier
        this.arg2 = content
        this.changed = changed
    }

    /**
     * Fixed to variant 12. The first value is kept untyped and passed to
     * PlayerSourceFactory.SourceItem without a cast. Kotlin picks the most specific overload, so a
     * call whose first argument is statically a String selects the String constructor further down
     * and gets variant 24 instead.
     */
    constructor(value: Any?, callback: ActionCallback, modifier: Modifier, changed: Int) : super(2) {
        this.variant = 12
        this.arg1 = value
        this.arg2 = callback
        this.arg3 = modifier
        this.changed = changed
    }

    /**
     * General form for every variant without a dedicated constructor, for example variant 25 with
     * a LocalDate and two callbacks for DateHeader. Arguments are stored in order and the variant
     * is taken as given, so a value such as 29 or -1 runs the else branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, variant: Int) : super(2) {
        this.variant = variant
        this.arg1 = first
        this.arg2 = second
        this.arg3 = third
        this.changed = changed
    }

    /**
     * Fixed to variant 24, ProgramTabs.ProgramTab. For String text it wins over the Any?
     * constructor above, as described there.
     */
    constructor(text: String, callback: ActionCallback, modifier: Modifier, changed: Int) : super(2) {
        this.variant = 24
        this.arg1 = text
        this.arg2 = callback
        this.arg3 = modifier
        this.changed = changed
    }

    /**
     * Fixed to variant 0, ComposeUtils.TopBar, with the arguments stored in call order.
     */
    constructor(text: String, content: Function2<*, *, *>, callback: ActionCallback, changed: Int) : super(2) {
        this.variant = 0
        this.arg1 = text
        this.arg2 = content
        this.arg3 = callback
        this.changed = changed
    }

    /**
     * Fixed to variant 20. The activity lands in arg2 and the text in arg1, which is how branch 20
     * expects them: the activity becomes the receiver and the text the last argument.
     */
    constructor(activity: BitmovinPlayerActivity, text: String, modifier: Modifier, changed: Int) : super(2) {
        this.variant = 20
        this.arg2 = activity
        this.arg1 = text
        this.arg3 = modifier
        this.changed = changed
    }

    /**
     * Fixed to variant 23. The callback goes to arg3 and the ad event dispatcher to arg2. Branch
     * 23 reads arg3 before arg2, so AdSource receives dispatcher, callback and ad event dispatcher
     * in this constructor's parameter order.
     */
    constructor(dispatcher: CallbackDispatcher, callback: ActionCallback, adEventDispatcher: AdEventDispatcher, changed: Int) : super(2) {
        this.variant = 23
        this.arg1 = dispatcher
        this.arg3 = callback
        this.arg2 = adEventDispatcher
        this.changed = changed
    }

    /**
     * The Int argument supplied at the call is not used. The flags always come from the stored
     * changed value, so each replay passes the same flags that were captured at construction.
     */
    override fun invoke(composer: Composer, ignored: Int): Any? {
        // Each branch casts the fields in a fixed order to the target's parameter types. Changing
        // a target's signature means changing both its branch and the constructor that fills its
        // fields.
        return when (this.variant) {
            0 -> {
                // Most branches handle the flags the same way: the stored flags with bit 1 set go
                // through ComposeRuntimeUtil.updateChangedFlags, and the result becomes the last
                // argument. For changed = 4, the value handed on is updateChangedFlags(5).
                ComposeUtils.TopBar(
                    this.arg1 as String, this.arg2 as Function2<*, *, *>,
                    this.arg3 as ActionCallback,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            1 -> {
                AnalyticsHub.ItemListContent(
                    this.arg1 as ItemList,
                    this.arg2 as ItemPresenter,
                    this.arg3 as GridCallbackDispatcher,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            2 -> {
                ResultKt.ResultImage(
                    this.arg1 as Modifier, this.arg2 as Image,
                    this.arg3 as MultiCallbackLambda,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            3 -> {
                ListItems.ListItemRow(this.arg1 as String,
                    this.arg2 as String,
                    this.arg3 as ActionCallback,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            4 -> {
                PlayerUtilsKt.OptionList(this.arg1 as ActionCallback,
                    this.arg2 as ActionCallback,
                    this.arg3 as List<*>,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            // Here the first field is the receiver of Content rather than an argument, and arg2 is
            // passed without a cast.
            5 -> {
                (this.arg1 as ContentSlot).Content(this.arg2,
                    this.arg3 as ComposeSlot,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            6 -> {
                ScaffoldContent.AdsContainer(this.arg1 as Modifier,
                    this.arg2 as ComposeSlot,
                    this.arg3 as ImaAdsComponentsProvider,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            7 -> {
                // Reads arg3 before arg2 to undo the swap made by the variant 7 constructor.
                ScaffoldContent.SlotContent(this.arg1 as ScaffoldSlot,
                    this.arg3 as Modifier,
                    this.arg2 as Function2<*, *, *>,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            8 -> {
                PlaybackService.ProvideLocals(this.arg1 as Owner,
                    this.arg2 as LayoutNodeState,
                    this.arg3 as ComposeSlot,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            9 -> {
                ListComposables.TabList(this.arg1 as Modifier,
                    this.arg2 as TabState,
                    this.arg3 as ComposeSlot,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            10 -> {
                // The keys are copied with Arrays.copyOf into a new array of the same length.
                // KeyedContent therefore never receives the captured array itself and cannot
                // change it for the next replay.
                val keys = this.arg2 as Array<*>
                val keysCopy = Arrays.copyOf(keys, keys.size)
                (this.arg1 as CastStateHandler).KeyedContent(keysCopy,
                    this.arg3 as ActionFunction,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            11 -> {
                SeasonList.SeasonEpisodes(this.arg1 as Season,
                    this.arg2 as List<*>,
                    this.arg3 as ActionFunction,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            12 -> {
                PlayerSourceFactory.SourceItem(this.arg1,
                    this.arg2 as ActionCallback,
                    this.arg3 as Modifier,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            13 -> {
                // Unlike the other branches, the flags are passed with bit 1 set but without going
                // through updateChangedFlags. For changed = 4, ConsentContent receives 5.
                ConsentComposables.ConsentContent(this.arg1 as ImaDependencyCreator,
                    this.arg2 as ConsentState,
                    this.arg3 as ComposeSlot,
                    composer, this.changed or 1)
                B_2.a
            }
            14 -> {
                AnalyticsHub.TabContent(this.arg1 as TabContentState,
                    this.arg2 as TabStyle,
                    this.arg3 as ComposeSlot,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            15 -> {
                PlayerPanelContent.Panel(this.arg1 as ActionCallback,
                    this.arg2 as PlayerPanelState,
                    this.arg3 as ComposeSlot,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            16 -> {
                ControlsLayout.Controls(this.arg1 as Modifier,
                    this.arg2 as ActionCallback,
                    this.arg3 as ActionCallback,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            17 -> {
                SubtitleOverlay.Overlay(this.arg1 as Modifier,
                    this.arg2 as InputEvent,
                    this.arg3 as ComposeSlot,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            // The order differs here: updateChangedFlags is applied to the raw flags, and bit 1 is
            // set on its result afterwards. arg2 and arg3 both reach render without a cast.
            18 -> {
                (this.arg1 as ComposeSlot).render(this.arg2,
                    this.arg3,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed) or 1)
                B_2.a
            }
            // arg1 is the receiver of Observe, and arg2 is passed without a cast.
            19 -> {
                (this.arg1 as ImaMainContentObserver).Observe(this.arg2,
                    this.arg3 as ComposeSlot,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            // DrawSubtitleText takes the flags first and the composer second, then the modifier
            // and the text. This is unlike the composer-then-flags order used in every other
            // branch.
            20 -> {
                (this.arg2 as BitmovinPlayerActivity).DrawSubtitleText(
                    ComposeRuntimeUtil.updateChangedFlags(this.changed or 1),
                    composer, this.arg3 as Modifier, this.arg1 as String)
                B_2.a
            }
            21 -> {
                ComposeUtils.PlayerContent(this.arg1 as LoadState,
                    this.arg2 as PlayerViewState,
                    this.arg3 as Modifier,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            22 -> {
                ComposeUtils.PlayerBottomBar(this.arg1 as PlayerViewState,
                    this.arg2 as Modifier,
                    this.arg3 as SwitchLambda,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            // arg3 is read before arg2 to match the field swap done by the variant 23 constructor.
            23 -> {
                PlayerSourceFactory.AdSource(this.arg1 as CallbackDispatcher,
                    this.arg3 as ActionCallback,
                    this.arg2 as AdEventDispatcher,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            24 -> {
                ProgramTabs.ProgramTab(this.arg1 as String,
                    this.arg2 as ActionCallback,
                    this.arg3 as Modifier,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            25 -> {
                ComposeUtils.DateHeader(
                    this.arg1 as LocalDate, this.arg2 as ActionCallback,
                    this.arg3 as ActionCallback,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            26 -> {
                ProgramCard.Card(this.arg1 as String,
                    this.arg2 as ActionCallback,
                    this.arg3 as Modifier,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            27 -> {
                VoucherComposables.VoucherNavigation(this.arg1 as NavGraphHost,
                    this.arg2 as ActionFunction,
                    this.arg3 as VoucherCallbacks,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            28 -> {
                VoucherComposables.VoucherInputField(this.arg1 as ActionCallback,
                    this.arg2 as FieldState,
                    this.arg3 as Modifier,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
            else -> {
                // Catch-all for any variant outside 0 to 28, including values the general
                // constructor may be given. It treats the fields as an ItemBuilderScope, a
                // Modifier and a ComposeSlot.
                ItemBuilder.Build(this.arg1 as ItemBuilderScope,
                    this.arg2 as Modifier,
                    this.arg3 as ComposeSlot,
                    composer, ComposeRuntimeUtil.updateChangedFlags(this.changed or 1))
                B_2.a
            }
        }
    }
}
