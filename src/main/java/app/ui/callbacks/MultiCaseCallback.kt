/*
 * Groups many unrelated one-argument callbacks into a single class. caseIndex, fixed at
 * construction, picks the branch that invoke runs, and the two captured values are that branch's
 * inputs, cast to the types it expects. The branches cover chaining a modifier onto a layout node,
 * indexed lookups with defaults, argument checks, placing measured children, filling analytics
 * events, navigation, list building and interaction bookkeeping. The captured values are untyped,
 * so a caseIndex that doesn't match them fails only when invoke runs, with a ClassCastException.
 */
package app.ui.callbacks

import F0.L_2
import F0.W_2
import F0.X_2
import F0.v_2
import L3.D_2
import L3.F_2
import L3.G_2
import L3.M_2
import W.H_2
import W.y0_2
import W0.y_2
import Wf.r0_2
import analytics.AnalyticsEvent
import android.view.View
import android.view.Window
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import app1001.common.domain.model.mika.MikaConfigurationResponse
import app1001.common.domain.model.subscription.Subscription
import com.amplitude.android.sessionreplay.SessionReplay
import com.brightcove.player.event.Event
import com.google.accompanist.pager.PagerState
import h1.u_2
import i1.q
import i1.s_2
import items.ItemContentType
import items.ItemsProvider
import itemsui.ListItemContent
import java.lang.reflect.Method
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda
import language.LanguageSelectorViewModel
import languageui.LanguageSelectorContent
import navigation.AppNavigator
import p0.Y_2
import pager.PagerScrollTask
import playback.ErrorEvent
import player.PlayerViewModel
import app.player3.VideoPlayerViewModel
import app.replay.B0_2
import app.replay.K0_2
import app.replay.b0_2
import app.replay.k0_2
import app.replay.p0_2
import app.replay.x0_2
import search.SearchSuccess
import search.SearchUiState
import search.SearchViewModel
import subscriptionui.SubscriptionUiState
import subscriptionui.SubscriptionViewModel
import w.I_2
import w.g0_2
import w.j0_2
import w.l0_2

/**
 * capturedFirst and capturedSecond have no fixed meaning, because each case reads them as its own
 * pair, so they must be passed in the order that the chosen case casts them.
 */
class MultiCaseCallback(
    @JvmField val caseIndex: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds case 11, with the callback as capturedFirst and the view model as capturedSecond.
     */
    constructor(actionCallback: () -> Unit, dispatcher: LanguageSelectorViewModel) : this(11, actionCallback, dispatcher)

    override fun invoke(p: Any?): Any? {
        val second = capturedSecond
        val first = capturedFirst
        val unit = kotlin.Unit
        // Any index without its own branch, including values above 28, runs the final
        // list-building branch.
        when (caseIndex) {
            // The incoming modifier comes first in the chain and the captured one follows it; the
            // result replaces the node's modifier.
            0 -> {
                val arg: Modifier = p as Modifier
                val modifier: Modifier = arg.then(second as Modifier)
                (first as LayoutNode).modifier = modifier
                return unit
            }

            // Lookup order: the optional index's entry for this position, then the defaults array
            // if the position is in range, else d_2.e. For example, with no index entry and a
            // 3-element array, position 2 gives defaults[2], while 3 or -1 give d_2.e.
            1 -> {
                val it: Int = (p as Number).toInt()
                val index: gf.r_2? = first as gf.r_2?
                if (index != null) {
                    // A null entry counts as a miss, so the lookup falls through to the defaults.
                    val cached: gf.d_2? = index.a.get(it) as gf.d_2?
                    if (cached != null) return cached
                }
                if (it >= 0) {
                    val defaults: Array<gf.d_2> = second as Array<gf.d_2>
                    if (it <= defaults.size - 1) return defaults[it]
                }
                return gf.d_2.e
            }

            2 -> {
                val qualifierSource: gf.a_2 = second as gf.a_2
                val enhancement: gf.p_2 = first as gf.p_2
                val o: Re.b_2 = p as Re.b_2
                // For a df.f_2 argument, either a set g flag or an enhancement kind of
                // TYPE_PARAMETER_BOUNDS returns true at once. Otherwise the result depends on the
                // qualifier source's type.
                if (o is df.f_2) {
                    if (o.g) return true
                    if (enhancement.e as Ze.a_2 == Ze.a_2.TYPE_PARAMETER_BOUNDS) return true
                }
                val type = qualifierSource.a
                if (type != null) {
                    val classifier = (type as Ff.w_2).N().f()
                    if (classifier != null && Ne.h_2.q(classifier) != null) {
                        // A missing type, classifier, Ne.h_2.q result or Ne.m.t value ends the
                        // check with false.
                        val argument = Ze.c_2.c(o, Ne.m.t)
                        if (argument != null) {
                            val names = Ze.c_2.a(argument, false)
                            if (names.isNotEmpty()) {
                                // Nullability applies when the annotation targets "TYPE"
                                for (name in names) {
                                    if (name as String == "TYPE") return true
                                }
                            }
                        }
                    }
                }
                return false
            }

            // The position provider is set before i is called on the popup. The argument is only
            // cast.
            3 -> {
                p as H_2?
                val popup: h1.r_2 = first as h1.r_2
                popup.setPositionProvider(second as u_2)
                popup.i()
                return h1.e_2()
            }

            // If properties() is null, only the name is set. Otherwise errorMessage is put after
            // the tracking properties, so it replaces any errorMessage key they carry. For
            // example, message X, code 5 and data null give "Error: X Code: 5 Data: null".
            4 -> {
                val event = p as AnalyticsEvent
                event.name = "playback.error"
                event.properties()?.let { map ->
                    map.putAll((first as PlayerViewModel).trackingProperties)
                    val error: ErrorEvent = second as ErrorEvent
                    map.put(
                        "errorMessage",
                        "Error: ${error.message} Code: ${error.code} Data: ${error.data}"
                    )
                }
                return unit
            }

            5 -> {
                val event = p as AnalyticsEvent
                val playerEvent = first as Event
                // If the stored error is not an Exception, throwable becomes null.
                event.throwable = runCatching { playerEvent.properties["error"] as? Exception }.getOrNull()
                event.name = "playback.error"
                event.properties()?.let { map ->
                    map.putAll((second as VideoPlayerViewModel).trackingProperties)
                    // The same property is read again as a String, so errorMessage is empty
                    // whenever it holds an exception or nothing.
                    map.put(
                        "errorMessage",
                        playerEvent.properties["error"] as? String ?: ""
                    )
                }
                return unit
            }

            // Runs the function held in q's a on the incoming state and stores the m1.c_2 it
            // returns as G of the entry that state.a selects by e_2's a.
            6 -> {
                val state: s_2 = p as s_2
                state.a((first as i1.e_2).a).G =
                    ((second as q).a as (Any?) -> Any?).invoke(state) as m1.c_2
                return unit
            }

            7 -> {
                val arg: W_2 = p as W_2
                val measurer: i1.r_2 = first as i1.r_2
                val measurables: List<*> = second as List<*>
                // The frame map is filled only while empty. Each widget whose f0 is an L_2 gets a
                // snapshot frame, and widgets with other keys are skipped.
                val frames = measurer.d
                if (frames.isEmpty()) {
                    for (widget in measurer.a.q0 as ArrayList<n1.d_2>) {
                        val key = widget.f0
                        if (key !is L_2) continue
                        val frame = widget.j
                        val source = frame.a
                        // If the frame has a source, b and c are refreshed from the source's q and
                        // r before the snapshot is taken.
                        if (source != null) {
                            frame.b = source.q()
                            frame.c = source.r()
                            source.q()
                            source.r()
                            frame.a(source.j)
                        }
                        frames.put(key, m1.d_2(frame))
                    }
                }
                val last = measurables.size - 1
                if (last >= 0) {
                    var index = 0
                    while (true) {
                        val next = index + 1
                        val measurable: L_2 = measurables[index] as L_2
                        // Children are placed in list order. A child with no frame ends the whole
                        // pass, and the children after it are never placed.
                        val frame: m1.d_2 = frames[measurable] as m1.d_2? ?: return unit
                        var zIndex = Float.NaN
                        val placeables = measurer.b
                        // Unset transform values: place without a graphics layer
                        if (Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN() &&
                            Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN() &&
                            Float.NaN.isNaN() && Float.NaN.isNaN()
                        ) {
                            val x = (frames[measurable] as m1.d_2?)!!.b
                            val y = (frames[measurable] as m1.d_2?)!!.c
                            // A child missing from the placeables map is skipped without failing.
                            val placeable = placeables[measurable] as X_2?
                            if (placeable != null) {
                                W_2.e(arg, placeable, vb.l_2.d(x, y))
                            }
                        } else {
                            val layerBlock = i1.p_2(frame)
                            val x = (frames[measurable] as m1.d_2?)!!.b
                            val y = (frames[measurable] as m1.d_2?)!!.c
                            if (Float.NaN.isNaN()) {
                                zIndex = 0.0f
                            }
                            val placeable = placeables[measurable] as X_2?
                            if (placeable != null) {
                                val position = vb.l_2.d(x, y)
                                W_2.a(arg, placeable)
                                placeable.p0(d1.h_2.d(position, placeable.e), zIndex, layerBlock)
                            }
                        }
                        // The loop stops once next passes the last index. An empty measurables
                        // list never enters the loop.
                        if (next > last) return unit
                        index = next
                    }
                }
                return unit
            }

            // The number is converted to Float once, so the callback and the semantics key both
            // receive the same value.
            8 -> {
                val floatValue: Float = (p as Number).toFloat()
                (first as (Any?) -> Any?).invoke(floatValue)
                val semanticsPropertyKey: y0_2 = second as y0_2
                semanticsPropertyKey.l(floatValue)
                return unit
            }

            9 -> {
                val it: Int = (p as Number).toInt()
                val arrayList: ArrayList<*> = first as ArrayList<*>
                // The last position is reported as -1
                val position: Int = if (it != arrayList.size - 1) it else -1
                // For a 4-item list, 0 to 2 are forwarded unchanged and 3 becomes -1. Other values
                // such as 7 pass through as they are, and an empty list maps -1 to -1.
                val indexedCallback = second as (Any?) -> Any?
                indexedCallback.invoke(position)
                return unit
            }

            // throwable is set even when properties() is null, and it may be null.
            10 -> {
                val arg = p as AnalyticsEvent
                arg.name = "app_error"
                arg.properties()?.let { map ->
                    map.putAll(first as LinkedHashMap<String, Any?>)
                }
                arg.throwable = second as Throwable?
                return unit
            }

            // Registers a route named language_selector on the incoming builder; its content uses
            // the captured back action and view model.
            11 -> {
                val builder: G_2 = p as G_2
                val onBack = first as () -> Unit
                val viewModel: LanguageSelectorViewModel = second as LanguageSelectorViewModel
                val content = LanguageSelectorContent(onBack, viewModel, 0)
                qe.h_2.w(builder, "language_selector", null, null, e0.a_2(255099978, content, true), 6)
                return unit
            }

            // The captured MultiCaseCallback always runs with the number before the second action
            // is invoked; case 13 keeps the same order for a date.
            12 -> {
                val it: Int = (p as Number).toInt()
                (first as MultiCaseCallback).invoke(it)
                (second as () -> Any?).invoke()
                return unit
            }

            13 -> {
                val it: LocalDate = p as LocalDate
                (first as (Any?) -> Any?).invoke(it)
                (second as () -> Any?).invoke()
                return unit
            }

            // Hands a PagerScrollTask for the requested page, together with the captured scope, to
            // Tf.J_2.B.
            14 -> {
                val page: Int = (p as Number).toInt()
                val pagerState: PagerState = second as PagerState
                val scroll = PagerScrollTask(pagerState, page, null)
                Tf.J_2.B(first as Yf.e_2, null, null, scroll, 3)
                return unit
            }

            // Places the captured placeable at offset 0,0 with the layer block taken from p0.o_2's
            // a. Case 16 does the same with Y_2's r.
            15 -> {
                val arg: W_2 = p as W_2
                val layerBlock = (second as p0.o_2).a
                W_2.i(arg, first as X_2, 0, 0, layerBlock, 4)
                return unit
            }

            16 -> {
                val arg: W_2 = p as W_2
                val layerBlock = (second as Y_2).r
                W_2.i(arg, first as X_2, 0, 0, layerBlock, 4)
                return unit
            }

            // The query is read from the view model's UI state at the moment the event is built.
            // result_count is the count as text, so 12 becomes "12".
            17 -> {
                val event = p as AnalyticsEvent
                event.name = "search_performed"
                event.putProperty(
                    "query_text",
                    ((first as SearchViewModel).uiState.value as SearchUiState).query.a.a
                )
                event.putProperty("result_count", (second as SearchSuccess).resultCount.toString())
                return unit
            }

            // Both properties are read when the event is built. The locale cast fails if the
            // configuration value holds some other type.
            18 -> {
                val arg = p as AnalyticsEvent
                arg.name = "search.value"
                arg.putProperty("searchQuery", (first as y_2).a.a)
                arg.putProperty(
                    "currentLanguage",
                    (((second as SearchViewModel).configurationRepository.configuration as r0_2).value
                        as MikaConfigurationResponse).locale
                )
                return unit
            }

            // For a detached view, the number is removed from the registry, and once the registry
            // is empty the shared AtomicInteger b0_2.a is set to 10. For an attached view, a k0_2
            // listener is added instead and nothing is removed yet.
            19 -> {
                val num: Int = (p as Number).toInt()
                val view: View = first as View
                val attached = view.isAttachedToWindow
                val recorder: x0_2 = second as x0_2
                if (!attached) {
                    val registry = recorder.b.f
                    (registry.value as MutableMap<Any?, Any?>).remove(num)
                    if ((registry.value as Map<*, *>).isEmpty()) {
                        (b0_2.a.value as AtomicInteger).set(10)
                    }
                } else {
                    view.addOnAttachStateChangeListener(k0_2(view, recorder, num))
                }
                return unit
            }

            20 -> {
                val decorView: View = p as View
                (first as SessionReplay).attachToView(decorView, second as Window)
                return unit
            }

            // Only views whose class name passes Rf.n_2.e0 against AndroidComposeView, and only
            // while q6.r_2.a is true, get the recorder handling. Every other view yields a B0_2
            // wrapper.
            21 -> {
                val view: View = p as View
                val enabled = q6.r_2.a.value as Boolean
                val target: K0_2 = first as K0_2
                if (enabled && Rf.n_2.e0(view.javaClass.name, "AndroidComposeView", false)) {
                    val attached = view.isAttachedToWindow
                    val recorder: x0_2 = second as x0_2
                    if (!attached) {
                        recorder.d.a.remove(target.c)
                    } else {
                        view.addOnAttachStateChangeListener(p0_2(view, recorder, target))
                    }
                    // The method held in q6.r_2.c is called reflectively. If the method is absent
                    // or the result is not a v_2, the branch returns null.
                    val method = q6.r_2.c.value as Method?
                    val owner: Any? = if (method != null) method.invoke(view) else null
                    val semanticsOwner: v_2? = owner as? v_2
                    return if (semanticsOwner != null) q6.v_2(semanticsOwner, target, target.c, 0L) else null
                }
                return B0_2(view, target)
            }

            // Walks down through nested F_2 graphs, taking the child that a returns for the
            // graph's b, until a plain destination is reached; a null child throws. That
            // destination's route, if present, is passed to arg.a, and b and c are set to true
            // either way.
            22 -> {
                val arg: M_2 = p as M_2
                var destination: D_2 = (first as AppNavigator).navController.h()
                while (destination is F_2) {
                    val graph = destination as F_2
                    destination = graph.a(graph.b, true)!!
                }
                val route = destination.route
                if (route != null) {
                    arg.a(route, second as (Any?) -> Unit)
                }
                arg.b = true
                arg.c = true
                return unit
            }

            // A missing option or subscription becomes an empty string. subscription_value is
            // built by interpolation, so it reads "null" when any step of its chain is null.
            23 -> {
                val event = p as AnalyticsEvent
                event.name = "subscription_success"
                val r: SubscriptionViewModel = first as SubscriptionViewModel
                event.putProperty(
                    "package_type",
                    (r.uiState.value as SubscriptionUiState).selectedOption?.optionTitle ?: ""
                )
                event.putProperty(
                    "subscription_period",
                    (second as Subscription?)?.type?.name ?: ""
                )
                val uiState = r.uiState
                event.putProperty(
                    "subscription_value",
                    "${(uiState.value as SubscriptionUiState).selectedOption?.price?.IQ?.frequency}"
                )
                event.putProperty("subscription_method", (uiState.value as SubscriptionUiState).paymentMethod)
                return unit
            }

            // Calls b on the state's source with the interaction and sets the state's b to true,
            // then returns a C.y0_2 built from 11 and the same pair.
            24 -> {
                p as H_2?
                val state: w.L_2 = first as w.L_2
                val source = state.a
                val interaction: I_2 = second as I_2
                source.b(interaction)
                state.b.value = true
                return C.y0_2(11, state, interaction)
            }

            // Passes a w.k0_2 block for the captured l0_2 to Tf.J_2.B in the captured scope with
            // start mode Tf.I_2.UNDISPATCHED.
            25 -> {
                p as H_2?
                val start = Tf.I_2.UNDISPATCHED
                val block = w.k0_2(second as l0_2, null)
                Tf.J_2.B(first as Yf.e_2, null, start, block, 1)
                return Ch.I_2(4)
            }

            // Cases 26 and 28 add the captured item to the state's j or i list before returning a
            // C.y0_2 for the pair. Case 27 builds that result without changing the state.
            26 -> {
                p as H_2?
                val state: l0_2 = first as l0_2
                val other: l0_2 = second as l0_2
                state.j.add(other)
                return C.y0_2(12, state, other)
            }

            27 -> {
                p as H_2?
                val state: l0_2 = first as l0_2
                val interaction: g0_2 = second as g0_2
                return C.y0_2(13, state, interaction)
            }

            28 -> {
                p as H_2?
                val state: l0_2 = first as l0_2
                val interaction: j0_2 = second as j0_2
                state.i.add(interaction)
                return C.y0_2(14, state, interaction)
            }

            else -> {
                // The provider is read once. The item count, the content types and the item
                // content are all built from that one snapshot, so later changes are not seen
                // until this branch runs again.
                val lazyListScope = p as D.w_2
                val itemList: List<*> = (first as ItemsProvider).invoke() as List<*>
                val size = itemList.size
                val contentType = ItemContentType(itemList, 10)
                val itemContent = ListItemContent(itemList, second as (Any?) -> Unit)
                (lazyListScope as D.i_2).h(
                    size,
                    null,
                    contentType,
                    e0.a_2(-632812321, itemContent, true)
                )
                return unit
            }
        }
    }
}
