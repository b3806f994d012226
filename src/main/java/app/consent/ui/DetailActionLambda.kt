@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
/*
 * Packs many unrelated no-argument actions into one class. index picks the action, and the four
 * Any? slots hold whatever it captured, cast back to the needed types when it runs. The secondary
 * constructors fix the index and the slot order for three actions, so callers pass named values
 * while invoke reads slots by position. Several actions launch coroutines with Tf.J_2.B on a
 * captured scope, including this package's sheet coroutines.
 */
package app.consent.ui

import androidx.compose.runtime.ParcelableSnapshotMutableState
import app1001.common.domain.model.ContentDetailsTabType
import com.google.accompanist.pager.PagerState
import details.ScrollToTabLambda

/**
 * Action lambdas without parameters. Several lambdas share this class, are told apart by [index]
 * and keep their captured values in the four positional slots.
 */
class DetailActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val index: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), Ae.a_2<Any?> {

    /**
     * Stores animatable, onHidden, scope and sheetState in slots one to four with index 5,
     * matching the casts in branch 5. A change to this order must be mirrored there.
     */
    constructor(sheetState: T.r0_2?, scope: Yf.e_2?, animatable: w.d_2?, onHidden: Ae.a_2<Any?>?) :
        this(animatable, onHidden, scope, sheetState, 5)

    /**
     * Slots for branch 3: state first, tabs second, scope third, type fourth.
     */
    constructor(scope: Yf.e_2?, state: PagerState?, tabs: List<*>?, type: ContentDetailsTabType?) :
        this(state, tabs, scope, type, 3)

    /**
     * Slots for branch 4: onExpandedChange first, items second, selectedIndex third,
     * onItemSelected fourth.
     */
    constructor(
        items: List<*>?,
        selectedIndex: W.X_2<*>?,
        onItemSelected: Function2<Any?, Any?, Any?>?,
        onExpandedChange: Ae.k_2<Any?, Any?>?
    ) : this(onExpandedChange, items, selectedIndex, onItemSelected, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // A slot of the wrong type for its index throws ClassCastException here, not when the
        // lambda is built. Branch 1 returns the Ff.d_2.m result, branch 2 returns true and the
        // rest return me.B_2.a.
        when (index) {
            0 -> {
                val text = second as String?
                (first as Ae.k_2<Any?, Any?>).invoke(text)
                val sheetState = fourth as T.r0_2
                val hideSheet = HideSheetCoroutine(sheetState, null)
                Tf.J_2.B(third as Yf.e_2?, null, null, hideSheet, 3)
                return me.B_2.a
            }
            1 -> {
                val descriptor = (second as Gf.b_2).g(third as If.e_2?)
                val key = fourth as If.e_2?
                return Ff.d_2.m(first as Ff.L_2?, descriptor, key)
            }
            2 -> {
                if (!(first as K.d0_2).b()) {
                    (second as n0.o_2).b()
                }
                val type = (third as W0.l_2).d
                // The emission is skipped when W0.n_2.a matches the type against 7 or 8. Otherwise
                // the unit is sent only when i() gives a non-null target.
                if (!W0.n_2.a(type, 7) && !W0.n_2.a(type, 8)) {
                    val events = (fourth as M.f_2).i()
                    if (events != null) {
                        val unit = me.B_2.a
                        (events as Wf.d0_2).s(unit)
                    }
                }
                return true
            }
            3 -> {
                val type = fourth as ContentDetailsTabType?
                val state = first as PagerState?
                val tabs = second as List<*>?
                val scrollToTab = ScrollToTabLambda(state, tabs, type, null)
                Tf.J_2.B(third as Yf.e_2?, null, null, scrollToTab, 3)
                return me.B_2.a
            }
            4 -> {
                val selectedIndex = third as W.X_2<*>
                // ne.n_2.w0 receives the stored index and the list. If it yields null, neither
                // callback runs, and the selection and the expanded flag stay as they were.
                val item = ne.n_2.w0((selectedIndex.getValue() as Number).toInt(), second as List<*>?) as Z4.a_2?
                if (item != null) {
                    val position = (selectedIndex.getValue() as Number).toInt()
                    (fourth as Function2<Any?, Any?, Any?>).invoke(item.b, position)
                    (first as Ae.k_2<Any?, Any?>).invoke(false)
                }
                return me.B_2.a
            }
            5 -> {
                val sheetState = fourth as T.r0_2
                val current = (sheetState.c.g as ParcelableSnapshotMutableState<*>).getValue() as T.s0_2?
                val expanded = T.s0_2.Expanded
                val scope = third as Yf.e_2?
                if (current == expanded) {
                    val anchors = sheetState.c.f()
                    val partiallyExpanded = T.s0_2.PartiallyExpanded
                    if ((anchors.a as Map<*, *>).containsKey(partiallyExpanded)) {
                        val animatable = first as w.d_2?
                        Tf.J_2.B(scope, null, null, T.O_2(animatable, null), 3)
                        Tf.J_2.B(scope, null, null, T.P_2(sheetState, null), 3)
                        return me.B_2.a
                    }
                }
                // In every other case, including Expanded with no PartiallyExpanded anchor, T.Q is
                // launched. CompletionLambda(onHidden, 5) is registered to run when that job ends,
                // whether it completes, fails or is cancelled.
                val job = Tf.J_2.B(scope, null, null, T.Q(sheetState, null), 3)
                val onHidden = second as Ae.a_2<Any?>?
                job.invokeOnCompletion(CompletionLambda(onHidden, 5))
                return me.B_2.a
            }
            6 -> {
                (first as T.N_2).c(second as Ae.a_2<Any?>?, third as T.f0_2?, fourth as d1.k_2?)
                return me.B_2.a
            }
            7 -> {
                (first as h1.p_2).d(second as Ae.a_2<Any?>?, third as h1.n_2?, fourth as d1.k_2?)
                return me.B_2.a
            }
            8 -> {
                val event = Y4.G_2.a
                (first as app.ui.grid.D_2).invoke(event)
                val controller = second as rg.e_2
                controller.f()
                val flag = app.navigation.graph.L_2.d(third as W.R0_2<*>?)
                rg.e_2.d(controller, app.navigation.graph.L_2.c(fourth as W.X_2<*>?), flag, null, null, 60)
                return me.B_2.a
            }
            else -> {
                val state = second as w.I_2
                val current = state.a
                val target = first as Number
                val sameTarget = target.equals(current)
                val initial = third as Number?
                if (!sameTarget || !initial!!.equals(state.b)) {
                    state.a = target
                    state.b = initial
                    val spec = fourth as w.H_2?
                    val converter = state.c
                    state.e = w.e0_2(spec, converter, target, initial, null)
                    val running = state.i
                    running.b.setValue(true)
                    state.f = false
                    state.g = true
                }
                return me.B_2.a
            }
        }
    }
}
