/*
 * Provides one Function2 that holds six untyped captures plus a case index and, when invoked with
 * a Composer and a changed-flags Number, runs one of eight composable bodies chosen by that index.
 * Each secondary constructor places its typed arguments into the capture slots in a fixed order
 * and sets the case to 4, 6, 2 or 7. The matching branch casts the slots back in that same order.
 * Cases 0, 1, 3 and 5 are reached only through the primary constructor. Every branch starts with
 * the same early-return check and returns Unit. Several branches emit layout nodes directly on the
 * W.p_2 composer and remember values in composer slots.
 */
package app.player.ui

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.AppSurface
import dialog.DialogContent
import header.HeaderContent
import kotlin.jvm.functions.Function2
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import player.PlayerClickLambda
import player.PlayerScreenState
import player.PlayerViewLambda
import search.SearchQueryLambda
import search.SearchSingletons
import selection.OptionListContent
import selection.OptionScreenContent
import theme.AppColorScheme
import theme.AppColors
import theme.LocalAppColors
import toolbar.ActionsContent
import ui.ActionHandler
import ui.ComposerGroups
import viewmodel.SearchViewModel
import widgets.AppTopBar
import widgets.ScreenBodyContent

/**
 * Any caseIndex outside 0–6 falls into the last branch of invoke, which is also where the value 7
 * from the search constructor lands.
 */
class PlayerContentLambda(state1: Any?, state2: Any?, state3: Any?, state4: Any?, state5: Any?, state6: Any?, caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The six slots and caseIndex are written once in init and only read in invoke. What a slot
     * holds depends on the case, so a constructor and its branch must agree on slot order, or the
     * casts in invoke throw ClassCastException.
     */
    private var firstCapture: Any? = null
    private var secondCapture: Any? = null
    private var thirdCapture: Any? = null
    private var fourthCapture: Any? = null
    private var fifthCapture: Any? = null
    private var sixthCapture: Any? = null
    private var caseIndex: Int = 0

    init {
        this.caseIndex = caseIndex
        this.firstCapture = state1
        this.secondCapture = state2
        this.thirdCapture = state3
        this.fourthCapture = state4
        this.fifthCapture = state5
        this.sixthCapture = state6
    }

    /**
     * Puts onBack, selectionState and source in the first three slots and onSelect, onDismiss and
     * otherState in the last three, which is the order case 4 casts them in.
     */
    constructor(
        onBack: () -> Any?,
        selectionState: W.X_2,
        source: n5.d_2,
        onSelect: (Any?) -> Any?,
        onDismiss: () -> Any?,
        otherState: W.X_2
    ) : this(onBack, selectionState, source, onSelect, onDismiss, otherState, 4)

    /**
     * Reorders its arguments so that intState goes first, state second, onDismiss third, onConfirm
     * fourth, modifier fifth and otherState sixth, matching the casts in case 6.
     */
    constructor(
        modifier: Modifier,
        intState: W.A0_2,
        onDismiss: () -> Any?,
        onConfirm: () -> Any?,
        state: W.X_2,
        otherState: W.X_2
    ) : this(intState, state, onDismiss, onConfirm, modifier, otherState, 6)

    /**
     * selectionState is moved ahead of options, so case 2 finds layoutDirection first,
     * selectionState second, options third, listState fourth, onSelect fifth and footer sixth.
     */
    constructor(
        layoutDirection: d1.k_2,
        options: List<*>,
        listState: D.F_2,
        onSelect: (Any?) -> Any?,
        selectionState: W.X_2,
        footer: (Any?, Any?) -> Any?
    ) : this(layoutDirection, selectionState, options, listState, onSelect, footer, 2)

    /**
     * searchState moves to the second slot, and case index 7 has no branch of its own, so it is
     * handled by the else branch.
     */
    constructor(
        viewModel: SearchViewModel,
        focusRequester: n0.o_2,
        titleSource: D5.j_2,
        layoutDirection: d1.k_2,
        actionHandler: ActionHandler,
        searchState: W.X_2
    ) : this(viewModel, searchState, focusRequester, titleSource, layoutDirection, actionHandler, 7)

    /**
     * In every branch composerArg must be a Composer and changedArg a Number, or the casts fail.
     * boxScope and emptySlot are read once here. emptySlot is compared by identity with values
     * read back through J() to tell whether a remembered value still has to be created.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val emptySlot = W.l_2.a
        when (this.caseIndex) {
            0 -> {
                val composer = composerArg as Composer
                // A() is consulted only when the low two bits of changedArg equal 2; if it returns
                // true, N() is called and the branch ends without emitting. For example, 6 and 3
                // is 2, so the check runs, while 5 and 3 is 1, so it does not. Cases 2 onward mask
                // with 0xb instead, so 10 gives 10 and goes straight on.
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as W.p_2
                    if (composerImpl.A()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                // Both sizes come from the same P.W0_2, where b.k() and c.k() are each converted
                // with a.Q before use.
                val layoutInfo = this.fourthCapture as P.W0_2
                val heightPx = layoutInfo.b.k()
                val density = layoutInfo.a
                val maxHeight = density.Q(heightPx)
                // The captured fifth modifier is wrapped first by c_2.g with 0.0f and the
                // converted b value, and that result is wrapped by c_2.p with the converted c
                // value.
                val sizedModifier = androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.c_2.g(this.fifthCapture as Modifier, 0.0f, maxHeight, 1),
                    density.Q(layoutInfo.c.k())
                )
                val content = this.sixthCapture as e0.a_2
                // The first three captures and the content lambda go unchanged to P.t1_2.a
                // together with the sized modifier.
                P.t1_2.a(this.firstCapture as w.P_2, this.secondCapture as W.X_2, this.thirdCapture as x.K0_2, sizedModifier, content, composer, 48)
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as W.p_2
                    if (composerImpl.A()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                val insets = this.firstCapture as C.x0_2
                val measureScope = this.secondCapture as F0.g0_2
                // insetsPadding supplies every side that the captured lists do not override.
                val insetsPadding = C.U_2(insets, measureScope)
                // Top padding is the insets' top only when the third list is empty; any entry
                // there drops it to 0f.
                val top = if ((this.thirdCapture as ArrayList<*>).isEmpty()) insetsPadding.`calculateTopPadding-D9Ej5fM`() else 0f
                // The captured height only counts when the fourth capture holds entries
                val bottomHeight = if (!(this.fourthCapture as ArrayList<*>).isEmpty()) this.fifthCapture as Int? else null
                // A non-empty fourth list with a fifth capture of 48 gives measureScope.Q(48),
                // while an empty fourth list or a null fifth capture falls back to the insets'
                // bottom.
                val bottom = if (bottomHeight != null) {
                    measureScope.Q(bottomHeight)
                } else {
                    insetsPadding.`calculateBottomPadding-D9Ej5fM`()
                }
                // Start and end are resolved against measureScope.layoutDirection rather than read
                // as fixed sides.
                val start = androidx.compose.foundation.layout.a_2.f(insetsPadding, measureScope.layoutDirection)
                val end = androidx.compose.foundation.layout.a_2.e(insetsPadding, measureScope.layoutDirection)
                // The resulting padding is handed to the sixth capture with 0 as its changed
                // flags.
                val paddingValues = C.i0_2(start, top, end, bottom)
                (this.sixthCapture as e0.a_2).invoke(paddingValues, composer, 0)
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as W.p_2
                    if (composerImpl.A()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                // The same fillModifier is used for the box, with a background applied, and, after
                // alignment with topCenter, for the column inside it.
                val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                val backgroundModifier = androidx.compose.foundation.a_2.b(fillModifier, AppColors.background, p0.S_2.a_4)
                val topCenter = i0.b_2.b
                val boxPolicy = C.v_2.e(topCenter, false)
                val composerImpl = composer as W.p_2
                // Box node
                val boxHash = composerImpl.P_3
                val boxLocals = composerImpl.m()
                val boxModifier = i0.a_2.d(composer, backgroundModifier)
                val nodeConstructor = H0.h_2.b
                // The hash and locals are captured before X() is called. Then l(nodeConstructor)
                // runs when O is true and g0() runs otherwise, after which the policy, locals,
                // hash and modifier are written in that order.
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.g0()
                }
                val setMeasurePolicy = H0.h_2.f
                W.d_2.W(composer, boxPolicy, setMeasurePolicy)
                val setLocals = H0.h_2.e
                W.d_2.W(composer, boxLocals, setLocals)
                val setHash = H0.h_2.i
                // The hash is written through j6.h_2.t only when O is true or when J() no longer
                // matches the hash saved before the node was opened.
                if (composerImpl.O || composerImpl.J() != boxHash) {
                    j6.h_2.t(boxHash, composerImpl, boxHash, setHash)
                }
                val setModifier = H0.h_2.c
                W.d_2.W(composer, boxModifier, setModifier)
                // Column node
                val alignedModifier = boxScope.a(fillModifier, topCenter)
                // The column reuses the setter references taken for the box and repeats its steps
                // in the same order, with 16f passed to C.o_2.g for its C.D_2 policy.
                val columnPolicy = C.D_2.a(C.o_2.g(16f), i0.b_2.m, composer, 6)
                val columnHash = composerImpl.P_3
                val columnLocals = composerImpl.m()
                val columnModifier = i0.a_2.d(composer, alignedModifier)
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.g0()
                }
                W.d_2.W(composer, columnPolicy, setMeasurePolicy)
                W.d_2.W(composer, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.J() != columnHash) {
                    j6.h_2.t(columnHash, composerImpl, columnHash, setHash)
                }
                W.d_2.W(composer, columnModifier, setModifier)
                // The query state is created with an empty string the first time J() yields
                // emptySlot and is stored with d0; later invocations get the same state back, so
                // its value persists across them.
                composerImpl.T(2111291363)
                var queryValue = composerImpl.J()
                val equalityPolicy = W.S_2.f
                if (queryValue === emptySlot) {
                    queryValue = W.d_2.P("", equalityPolicy)
                    composerImpl.d0(queryValue)
                }
                val queryState = queryValue as W.X_2
                // The options state is seeded from the third capture only when first created. If a
                // later invocation carries a different list, optionsState keeps its old value,
                // while the raw list is still passed to OptionListContent alongside it.
                var optionsValue = ComposerGroups.restartReplaceableGroup(composerImpl, false, 2111293874)
                val options = this.thirdCapture as List<*>
                if (optionsValue === emptySlot) {
                    optionsValue = W.d_2.P(options, equalityPolicy)
                    composerImpl.d0(optionsValue)
                }
                val optionsState = optionsValue as W.X_2
                composerImpl.r(false)
                // The first capture goes through I0.r0_2.l.a, and the result wraps the
                // OptionListContent lambda in W.d_2.a.
                val providedDirection = I0.r0_2.l.a(this.firstCapture as d1.k_2)
                val listState = this.fourthCapture as D.F_2
                val onSelect = this.fifthCapture as (Any?) -> Any?
                val selectionState = this.secondCapture as W.X_2
                val footer = this.sixthCapture as (Any?, Any?) -> Any?
                W.d_2.a(
                    providedDirection,
                    e0.b_2.c(1139146099, composer, OptionListContent(listState, onSelect, queryState, options, optionsState, selectionState, footer)),
                    composer,
                    56
                )
                // In every branch the number of r(true) calls equals the number of X() calls. Here
                // two nodes were opened, a column inside a box, so two are closed.
                composerImpl.r(true)
                composerImpl.r(true)
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as W.p_2
                    if (composerImpl.A()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                // ScreenBodyContent receives the captures in slot order, first through sixth, even
                // though the handlers are cast before the actions.
                val firstHandler = this.fifthCapture as (Any?) -> Any?
                val secondHandler = this.sixthCapture as (Any?) -> Any?
                val screenSource = this.firstCapture as e5.o_2
                val firstAction = this.secondCapture as () -> Any?
                val secondAction = this.thirdCapture as () -> Any?
                val thirdAction = this.fourthCapture as () -> Any?
                pb.m.n(
                    fillModifier, null, null, null, null, null, 0, false, null, null, 0.0f, 0L, 0L, 0L, 0L,
                    e0.b_2.c(309677640, composer, ScreenBodyContent(screenSource, firstAction, secondAction, thirdAction, firstHandler, secondHandler, 2)),
                    composer, 6, 196608, 32766
                )
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as W.p_2
                    if (composerImpl.A()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                // selectionState is shared: the header gets it with onBack and source, and the
                // body gets it again with the fourth to sixth captures.
                val onBack = this.firstCapture as () -> Any?
                val selectionState = this.secondCapture as W.X_2
                val source = this.thirdCapture as n5.d_2
                val topBar = e0.b_2.c(1682117874, composer, HeaderContent(onBack, selectionState, source, 1))
                val onSelect = this.fourthCapture as (Any?) -> Any?
                val onDismiss = this.fifthCapture as () -> Any?
                val otherState = this.sixthCapture as W.X_2
                // Unlike case 3, no modifier is passed in the first position, and the header
                // lambda fills the third argument.
                pb.m.n(
                    null, null, topBar, null, null, null, 0, false, null, null, 0.0f, 0L, 0L, 0L, 0L,
                    e0.b_2.c(-870344215, composer, OptionScreenContent(onSelect, onDismiss, selectionState, otherState)),
                    composer, 384, 196608, 32763
                )
                return Unit
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as W.p_2
                    if (composerImpl.A()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                val topStart = i0.b_2.a
                // Children go in a full-size box aligned from topStart, and the back icon reuses
                // topStart for its own alignment.
                val boxPolicy = C.v_2.e(topStart, false)
                val composerImpl = composer as W.p_2
                val boxHash = composerImpl.P_3
                val boxLocals = composerImpl.m()
                val boxModifier = i0.a_2.d(composer, fillModifier)
                val nodeConstructor = H0.h_2.b
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.g0()
                }
                W.d_2.W(composer, boxPolicy, H0.h_2.f)
                W.d_2.W(composer, boxLocals, H0.h_2.e)
                val setHash = H0.h_2.i
                if (composerImpl.O || composerImpl.J() != boxHash) {
                    j6.h_2.t(boxHash, composerImpl, boxHash, setHash)
                }
                W.d_2.W(composer, boxModifier, H0.h_2.c)
                // The first capture is the activity, and PlayerViewLambda instances with indexes
                // 0, 1 and 2 are built from it for the two embedded views.
                val activity = this.firstCapture as BitmovinPlayerActivity
                androidx.compose.ui.viewinterop.a_2.b(PlayerViewLambda(activity, 0), fillModifier, null, composer, 48, 4)
                val uiState = this.secondCapture as W.X_2
                // The subtitle text and showBackButton are each read from uiState.value
                // separately, at their point of use.
                val subtitleText = (uiState.value as PlayerScreenState).subtitleText
                // The subtitle modifier fills the width and is aligned in the box with i0.b_2.h.
                // Its last padding argument comes from the a field of the d1.e_2 held by the third
                // capture.
                activity.DrawSubtitleText(
                    512,
                    composer,
                    androidx.compose.foundation.layout.a_2.m(
                        boxScope.a(androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), i0.b_2.h),
                        0.0f, 0.0f, 0.0f, ((this.thirdCapture as W.R0_2).value as d1.e_2).a, 7
                    ),
                    subtitleText
                )
                // This second view call comes after the subtitle in the box's child order, and
                // unlike the first it passes PlayerViewLambda(activity, 2) as a third argument.
                androidx.compose.ui.viewinterop.a_2.b(PlayerViewLambda(activity, 1), fillModifier, PlayerViewLambda(activity, 2), composer, 48, 0)
                // The conditional icon sits between T(-950004547) and r(false), so the group opens
                // and closes whether or not the icon is shown. The icon is padded by 12f and 20f,
                // and its click runs PlayerClickLambda(activity, 0).
                composerImpl.T(-950004547)
                if ((uiState.value as PlayerScreenState).showBackButton) {
                    T.A_2.b(
                        Ce.a_2.A(),
                        "",
                        androidx.compose.foundation.a_2.f(
                            androidx.compose.foundation.layout.a_2.m(boxScope.a(Modifier, topStart), 12f, 20f, 0.0f, 0.0f, 12),
                            false, null, PlayerClickLambda(activity, 0), 7
                        ),
                        0L, composer, 48, 8
                    )
                }
                composerImpl.r(false)
                // The remaining content is given an explicit d1.k_2.Ltr rather than a captured
                // direction, and it receives the fourth, fifth and sixth captures through C5.g_2.
                val providedDirection = I0.r0_2.l.a(d1.k_2.Ltr)
                val firstState = this.fifthCapture as W.X_2
                val source = this.fourthCapture as ba.d_2
                val secondState = this.sixthCapture as W.X_2
                W.d_2.a(providedDirection, e0.b_2.c(2078048696, composer, C5.g_2(source, 15, firstState, secondState)), composer, 56)
                composerImpl.r(true)
                return Unit
            }
            6 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as W.p_2
                    if (composerImpl.A()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                // The fifth capture is the caller's modifier, which is wrapped by c_2.c with 1.0f
                // before it goes to AppSurface.
                val modifier = androidx.compose.foundation.layout.c_2.c(this.fifthCapture as Modifier, 1.0f)
                val shape = J.g_2.b(20)
                val composerImpl = composer as W.p_2
                // Colors are read from LocalAppColors inside a T and r(false) pair, and only their
                // surface color is used.
                composerImpl.T(-1647318738)
                val colors = composerImpl.k(LocalAppColors) as AppColorScheme
                composerImpl.r(false)
                val surfaceColor = colors.surface
                val onConfirm = this.fourthCapture as () -> Any?
                val state = this.secondCapture as W.X_2
                val otherState = this.sixthCapture as W.X_2
                val intState = this.firstCapture as W.A0_2
                // DialogContent receives intState, onDismiss, onConfirm, state and otherState,
                // which restores the caller's constructor order after it was shuffled into the
                // slots.
                val onDismiss = this.thirdCapture as () -> Any?
                AppSurface(
                    modifier, shape, surfaceColor, null, 0.0f,
                    e0.b_2.c(159018039, composer, DialogContent(intState, onDismiss, onConfirm, state, otherState)),
                    composer, 1572864, 56
                )
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as W.p_2
                    if (composerImpl.A()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                val fullWidth = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                // The 8f value is used for both the column and the text field, so changing it
                // moves both.
                val horizontalPadding = 8f
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(fullWidth, horizontalPadding, 0.0f, 2)
                val columnPolicy = C.D_2.a(C.o_2.c, i0.b_2.m, composer, 0)
                val composerImpl = composer as W.p_2
                val columnHash = composerImpl.P_3
                val columnLocals = composerImpl.m()
                val columnModifier = i0.a_2.d(composer, paddedModifier)
                val nodeConstructor = H0.h_2.b
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.g0()
                }
                W.d_2.W(composer, columnPolicy, H0.h_2.f)
                W.d_2.W(composer, columnLocals, H0.h_2.e)
                val setHash = H0.h_2.i
                if (composerImpl.O || composerImpl.J() != columnHash) {
                    j6.h_2.t(columnHash, composerImpl, columnHash, setHash)
                }
                W.d_2.W(composer, columnModifier, H0.h_2.c)
                // As in case 6, only one color, here toolbar, is taken from LocalAppColors.
                composerImpl.T(-1647318738)
                val colors = composerImpl.k(LocalAppColors) as AppColorScheme
                composerImpl.r(false)
                val toolbarColor = colors.toolbar
                val titleSource = this.fourthCapture as D5.j_2
                // The title is built from the fourth capture, while the navigation icon comes from
                // SearchSingletons rather than from any capture.
                val title = e0.b_2.c(-1171264729, composer, C.B0_2(titleSource as Any?, 17))
                val navigationIcon = SearchSingletons.navigationIcon
                val actionHandler = this.sixthCapture as ActionHandler
                val layoutDirection = this.fifthCapture as d1.k_2
                val searchState = this.secondCapture as W.X_2
                AppTopBar(
                    null, toolbarColor, 0L, title, navigationIcon,
                    e0.b_2.c(1121590825, composer, ActionsContent(layoutDirection, 12, actionHandler, searchState)),
                    0.0f, composer, 224256, 69
                )
                val fieldModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), horizontalPadding, 0.0f, 2
                )
                // The field shows the e field of the q5.c_2 held by searchState, read fresh on
                // every invocation.
                val fieldValue = (searchState.value as q5.c_2).e
                val placeholder = G4.c_2.c(2131952560, composer, 0)
                composerImpl.T(858587975)
                val viewModel = this.firstCapture as SearchViewModel
                // The query handler is remembered. It is rebuilt only when f(viewModel) reports a
                // change or the slot is empty, so the same SearchQueryLambda is passed on each
                // invocation while the view model stays the same.
                val viewModelChanged = composerImpl.f(viewModel)
                var queryHandler = composerImpl.J()
                if (viewModelChanged || queryHandler === emptySlot) {
                    queryHandler = SearchQueryLambda(viewModel, 0)
                    composerImpl.d0(queryHandler)
                }
                val onQueryChange = queryHandler as (Any?) -> Any?
                composerImpl.r(false)
                // The focus requester comes from the third capture, and the placeholder was
                // resolved through G4.c_2.c before the group was opened.
                y6.a_2.e(fieldValue, onQueryChange, this.thirdCapture as n0.o_2, placeholder, fieldModifier, null, composer, 24960)
                composerImpl.r(true)
                return Unit
            }
        }
    }
}
