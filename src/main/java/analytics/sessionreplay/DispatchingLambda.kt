/*
 * Runs many different one-argument callbacks through a single class: the kind number fixed at
 * construction picks one branch of invoke, and first and second carry the values that branch
 * captured. Each branch casts first, second and the incoming value to the types it expects. An
 * instance built with a kind whose captured values have other types throws ClassCastException on
 * its first invoke. Branches that only cause effects return Unit. Others return a Boolean for key
 * handling, a list for line items, a navigation entry or null, or whatever the helper call they
 * end with returns.
 */
package analytics.sessionreplay

import android.content.Context
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import app.analytics.AnalyticsEvent
import app.analytics.DefaultAnalyticsTracker
import app.analytics.lambdas.TrackingLambdas
import app.analytics.provider.AnalyticsProvider
import app.carousel.CarouselState
import app.content.ContentSection
import app.content.util.MediaAssetUtils
import app.ui.nav.InteractionSource
import app1001.common.domain.model.Asset
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.cms.Container
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda shared by many call sites; [kind] selects the body that runs,
 * [first] and [second] hold the values the body captured.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes kind at 20, so the click callback goes into first and the carousel state holder into
     * second, which is the layout branch 20 reads.
     */
    constructor(onAssetClick: Function1<Any?, Any?>, carouselState: W.X_2<*>) :
        this(20, onAssetClick, carouselState)

    /**
     * Any kind outside 0 to 28, negative numbers included, falls through to the last branch, which
     * treats the value as a navigation entry.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 logs the device id and the session id, then copies both into the session
            // replay plugin held in second.
            val amplitude = first as s6.c_2
            val logger = amplitude.h()
            val deviceId = amplitude.d()
            val timeline = amplitude.g as s6.v_2
            logger.a("SessionReplayPlugin Amplitude.isBuilt deviceId=$deviceId sessionId=${timeline.f.get()}")
            val plugin = second as SessionReplayPlugin
            // d() is called again here rather than reused from the log line. The fixed test id is
            // used only when that call returns null.
            plugin.sessionReplay.setDeviceId(amplitude.d() ?: "session-replay-test-device-id")
            // The session id is read again from timeline.f, so the plugin gets the value current
            // at this call, not the one logged above.
            plugin.sessionReplay.setSessionId(timeline.f.get())
            Unit
        }
        1 -> {
            val event = value as MotionEvent
            val actionMasked = event.actionMasked
            val filter = second as B0.B_2
            // Only for action code 0 is the filter's Boolean result stored into b of first: false
            // stores 3 and true stores 2. For every other action the filter still runs, but its
            // result is dropped.
            if (actionMasked == 0) {
                (first as B0.A_2).b = if (!(filter.a.invoke(event) as Boolean)) 3 else 2
            } else {
                filter.a.invoke(event)
            }
            Unit
        }
        2 -> {
            val insets = first as C.z0_2
            val view = second as View
            // Install the insets listeners only for the first user of the view
            if (insets.t == 0) {
                androidx.core.view.P_2.u(view, insets.u)
                // A view that is already attached asks for insets right away. A detached one waits
                // for the attach listener added on the next line.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(insets.u)
                androidx.core.view.c0_2.n(view, insets.u)
            }
            // The counter rises on every call, so the listeners are installed once, when it goes
            // from 0 to 1. The branch returns what C.y0_2 builds with tag 0, the insets and the
            // view.
            insets.t++
            C.y0_2(0, insets, view)
        }
        3 -> {
            val asset = value as Asset
            // The click is recorded against the section title before the asset reaches the
            // callback in second, so the interaction source is already updated when the callback
            // runs.
            InteractionSource.onAssetClicked((first as ContentSection).title, asset)
            (second as Function1<Any?, Any?>).invoke(asset)
            Unit
        }
        4 -> {
            val layoutResult = value as Q0.F_2
            // Both flags change only when b.f equals 6 and the first flag is still false. After
            // that, later calls leave the second flag alone.
            if (layoutResult.b.f == 6) {
                val overflowState = first as W.X_2<Boolean>
                if (!overflowState.value) {
                    overflowState.value = true
                    (second as W.X_2<Boolean>).value = true
                }
            }
            Unit
        }
        5 -> {
            val requesters = (first as n0.o_2).a
            if (!requesters.l()) {
                // When requesters.l() returns false, the call stops here with an exception that
                // explains how to set up the requester. Nothing is searched and the keyboard step
                // is skipped.
                throw IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n")
            }
            val count = requesters.c
            if (count > 0) {
                val content = requesters.a
                var index = 0
                // Stops at the first focus target that accepts the focus request
                search@ do {
                    // For each requester in order, its own node and that node's delegates are
                    // walked first. Only nodes whose kindSet has the 0x400 bit are considered.
                    val requesterNode = content[index] as n0.p_2
                    var node: i0.q? = requesterNode.node
                    var stack: Y.d_2<i0.q>? = null
                    while (node != null) {
                        if (node is n0.t_2) {
                            if (n0.e_2.m(node)) {
                                // A success leaves the outer do-while at once, so later requesters
                                // are never tried and control jumps to the keyboard step.
                                break@search
                            }
                        } else if ((node.kindSet and 0x400) != 0 && node is H0.l_2) {
                            var delegate: i0.q? = node.b
                            var matches = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++matches == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = Y.d_2(arrayOfNulls<i0.q>(16))
                                        }
                                        if (node != null) {
                                            stack.b(node)
                                            node = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (matches == 1) {
                                continue
                            }
                        }
                        // When no single delegate was followed, the next node comes from
                        // H0.e_2.f(stack). The loop ends when that yields null.
                        node = H0.e_2.f(stack)
                    }
                    // If the requester's own chain gave no success, its descendants are searched
                    // next, and that search requires the node to be attached.
                    if (!requesterNode.node.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    // branches is a depth-first work list. It starts with the first child, or with
                    // whatever H0.e_2.b adds when the node has no child.
                    val branches = Y.d_2(arrayOfNulls<i0.q>(16))
                    val firstChild = requesterNode.node.child
                    if (firstChild == null) {
                        H0.e_2.b(branches, requesterNode.node)
                    } else {
                        branches.b(firstChild)
                    }
                    while (branches.l()) {
                        var branch: i0.q? = branches.n(branches.c - 1) as i0.q
                        // A branch whose aggregateChildKindSet lacks the 0x400 bit is not walked.
                        // It is handed to H0.e_2.b, and the loop takes the last entry of the list
                        // next.
                        if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                            H0.e_2.b(branches, branch)
                            continue
                        }
                        // Moves down the child chain to the first node carrying the bit. That node
                        // is then expanded with the same delegate rules as above.
                        while (branch != null) {
                            if ((branch.kindSet and 0x400) != 0) {
                                var childStack: Y.d_2<i0.q>? = null
                                while (branch != null) {
                                    if (branch is n0.t_2) {
                                        if (n0.e_2.m(branch)) {
                                            break@search
                                        }
                                    } else if ((branch.kindSet and 0x400) != 0 && branch is H0.l_2) {
                                        var delegate: i0.q? = branch.b
                                        var matches = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++matches == 1) {
                                                    branch = delegate
                                                } else {
                                                    if (childStack == null) {
                                                        childStack = Y.d_2(arrayOfNulls<i0.q>(16))
                                                    }
                                                    if (branch != null) {
                                                        childStack.b(branch)
                                                        branch = null
                                                    }
                                                    childStack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (matches == 1) {
                                            continue
                                        }
                                    }
                                    branch = H0.e_2.f(childStack)
                                }
                                // Only the first matching node in a chain is tried, and anything
                                // further down that chain is not reached from this point.
                                break
                            }
                            branch = branch.child
                        }
                    }
                } while (++index < count)
            }
            // This runs after the search ends, whether or not it succeeded and also when the count
            // is zero. The keyboard in second, if present, has a() called.
            val keyboard = second as I0.Y0_2?
            if (keyboard != null) {
                (keyboard as I0.s0_2).a()
            }
            Unit
        }
        6 -> {
            val name = value as of.f_2
            val provider = first as u4.g_2
            // Kind 6 looks the name up in provider.b. When there is no entry the result is null;
            // otherwise it is whatever Te.t_2.G returns.
            val function = (provider.b as LinkedHashMap<*, *>)[name] as jf.t_2?
            if (function != null) {
                val scope = second as Df.j_2
                Te.t_2.G(
                    (scope.l.a as Bf.i_2).a, scope, name, provider.d as Ef.i_2,
                    Df.a_2((scope.l.a as Bf.i_2).a, Bf.B_2(3, scope, function)), Qe.P_2.a0
                )
            } else {
                null
            }
        }
        7 -> {
            val state = second as T.r0_2
            // Kind 7 hands a job built from the state to Tf.J_2.B with the scope, then returns
            // C.y0_2 with tag 1.
            val job = Dh.l0_2(state, null)
            val scope = first as Yf.e_2
            Tf.J_2.B(scope, null, null, job, 3)
            C.y0_2(1, scope, state)
        }
        8 -> {
            // Kind 8 pairs each span of the line with an item index and constraints. Indices start
            // at line.b and rise by one per span, and position adds up the span sizes. For
            // example, line.b = 4 and spans [2, 1] give (4, a(0, 2)) and (5, a(2, 1)).
            val lineIndex = (value as Number).toInt()
            val line = (first as E.w_2).b(lineIndex)
            val spans = line.c as List<*>
            val items = ArrayList<Any?>(spans.size)
            val spanCount = spans.size
            var itemIndex = line.b
            var position = 0
            for (spanIndex in 0 until spanCount) {
                val span = (spans[spanIndex] as E.b_2).a.toInt()
                val constraints = (second as E.l_2).a(position, span)
                items.add(Pair(itemIndex, d1.a_2(constraints)))
                itemIndex++
                position += span
            }
            items
        }
        9 -> {
            val holder = first as F.j0_2
            // Kind 9 removes second from holder.c first, then returns C.y0_2 with tag 2 for the
            // same pair.
            holder.c.remove(second)
            C.y0_2(2, holder, second)
        }
        10 -> {
            val event = value as AnalyticsEvent
            // Kind 10 renames the event and adds the asset id and the title captured in second.
            event.name = "premium_title_clicked"
            event.put("contentId", (first as MediaAsset).id)
            event.put("title", second as String)
            Unit
        }
        11 -> {
            val context = first as Context
            val applicationContext = context.applicationContext
            val callbacks = second as I0.V_2
            // Kind 11 registers the callbacks on the application context, not on the context
            // passed in. The returned C.y0_2 with tag 3 keeps the original context.
            applicationContext.registerComponentCallbacks(callbacks)
            C.y0_2(3, context, callbacks)
        }
        12 -> {
            val context = first as Context
            val applicationContext = context.applicationContext
            val callbacks = second as I0.W_2
            // Kind 12 does the same for the other callback type and returns tag 4.
            applicationContext.registerComponentCallbacks(callbacks)
            C.y0_2(4, context, callbacks)
        }
        13 -> {
            val keyboardState = second as I0.Z_2
            // Kind 13 returns a new I0.C0_2 built from first and a block that wraps the keyboard
            // state with 22.
            val block = A0.b_2(keyboardState, 22)
            I0.C0_2(first as M.z_2, block)
        }
        14 -> {
            val holder = first as I0.C0_2
            // Kind 14 holds the lock on holder.c while it sets e and drains the weak references.
            synchronized(holder.c) {
                holder.e = true
                val refs = holder.d
                val size = refs.c
                if (size > 0) {
                    val content = refs.a
                    var index = 0
                    do {
                        // References that have already been collected are skipped. A live
                        // connection with a pending value gets it once, and then its pending slot
                        // is cleared so it is not delivered again.
                        val connection = (content[index] as WeakReference<*>).get() as W0.o_2?
                        if (connection != null) {
                            val pending = connection.b
                            if (pending != null) {
                                connection.a(pending)
                                connection.b = null
                            }
                        }
                    } while (++index < size)
                }
                // holder.d.g() runs after every entry has been visited and while the lock is still
                // held. The keyboard call below runs after the lock is released.
                holder.d.g()
            }
            (second as I0.Z_2).b.a.c()
            Unit
        }
        15 -> {
            val owner = first as I0.d0_2
            val callback = second as I0.e0_2
            synchronized(owner.d) {
                // Kind 15 removes the callback while holding owner.d, the same lock other users of
                // owner.f would take.
                owner.f.remove(callback)
            }
            Unit
        }
        16 -> {
            ((first as I0.f0_2).b as Choreographer).removeFrameCallback(second as I0.e0_2)
            Unit
        }
        17 -> {
            val info = value as I0.l_2
            val owner = first as I0.E1_2
            // Kind 17 does nothing once owner.c is true. Otherwise owner.e is always replaced with
            // the new content.
            if (!owner.c) {
                val lifecycle = info.a.lifecycle
                val content = second as e0.a_2
                owner.e = content
                if (owner.d == null) {
                    // On the first call the lifecycle is stored and the owner is added to it.
                    // Later calls skip this and only push content once the state is at least
                    // CREATED.
                    owner.d = lifecycle
                    lifecycle.a(owner)
                } else if (lifecycle.b().compareTo(androidx.lifecycle.n_2.CREATED) >= 0) {
                    val body = I0.D1_2(owner, content, 1)
                    owner.b.j(e0.a_2(-2000640158, body, true))
                }
            }
            Unit
        }
        18 -> {
            // Kind 18 reads the container from the carousel state when the click happens, not when
            // the lambda was built. It calls back and then tracks the click. The cast fails if the
            // provider returns another tracker type.
            val container: Container = ((second as W.X_2<*>).value as CarouselState).container
            (first as Function1<Any?, Any?>).invoke(container)
            val tracker = AnalyticsProvider.tracker()
            (tracker as DefaultAnalyticsTracker).track(TrackingLambdas.containerClicked)
            Unit
        }
        19 -> {
            val event = value as AnalyticsEvent
            event.name = "content_clicked"
            val asset = first as Asset
            val mediaAsset = asset as? MediaAsset
            // When the asset is not a MediaAsset, content_type is an empty string.
            event.put("content_type", mediaAsset?.let { MediaAssetUtils.contentType(it).name } ?: "")
            event.put("content_title", asset.title)
            event.put("content_tier", asset.contentTier)
            val genres = (asset as? MediaAsset)?.genres
            // Genres are joined with Kotlin's default separator ", ". An asset that is not a
            // MediaAsset, or has null genres, gives an empty string.
            event.put("content_category", genres?.joinToString(transform = TrackingLambdas.genreName) ?: "")
            event.put(
                "content_provider",
                if (asset is MediaAsset) MediaAssetUtils.providerName(asset, asset.premiumContentType) else ""
            )
            // Only an exact true gives "true"; both null and false give "false".
            event.put("is_external", (asset.isExternalSource == true).toString())
            event.put("external_url", asset.externalUrl ?: "")
            event.put("click_source", "")
            val carouselState = second as W.X_2<*>
            // Carousel fields are read from the state holder's current value each time the event
            // is filled.
            event.put("CAROUSEL_NAME", (carouselState.value as CarouselState).container.title)
            event.put("carousel_position", (carouselState.value as CarouselState).container.query)
            Unit
        }
        20 -> {
            // Kind 20 works like kind 3, but the title comes from the carousel container at click
            // time.
            val asset = value as Asset
            InteractionSource.onAssetClicked(((second as W.X_2<*>).value as CarouselState).container.title, asset)
            (first as Function1<Any?, Any?>).invoke(asset)
            Unit
        }
        21 -> {
            val textValue = value as W0.y_2
            // Kind 21 forwards the new value only when it is not equal to the one captured in
            // first, so an unchanged value causes no callback.
            if ((first as W0.y_2) != textValue) {
                (second as Function1<Any?, Any?>).invoke(textValue)
            }
            Unit
        }
        22 -> {
            val keyEvent = (value as z0.b_2).a
            var handled = false
            // Back key while a selection handle is shown clears the selection
            if ((first as K.d0_2).a() == K.Q.Selection && keyEvent.keyCode == 4 &&
                te.b_2.d(z0.c_2.W(keyEvent), 1)
            ) {
                (second as O.K_2).e(null)
                // Only this case returns true and consumes the key. Every other key yields false
                // and passes on.
                handled = true
            }
            handled
        }
        23 -> {
            val placementScope = value as F0.W_2
            // Kind 23 computes placements from the list in first. A null result places nothing.
            // Otherwise each placeable is placed at the offset its lambda returns, or at 0L when
            // it has no lambda.
            val layoutCallback = (second as K.f0_2).b as () -> Any?
            val placements = K.Z_2.m(first as List<*>, layoutCallback)
            if (placements != null) {
                val size = placements.size
                for (index in 0 until size) {
                    val entry = placements[index] as Pair<*, *>
                    val placeable = entry.first as F0.X_2
                    val offset = entry.second as (() -> Any?)?
                    F0.W_2.e(placementScope, placeable, if (offset != null) (offset.invoke() as d1.h_2).a else 0L)
                }
            }
            Unit
        }
        24 -> {
            val keyEvent = (value as z0.b_2).a
            val device = keyEvent.device
            var handled = false
            // Only physical D-pad key-down events from non-keyboard sources move focus
            if (device != null && device.supportsSource(513) && !device.isVirtual &&
                te.b_2.d(z0.c_2.W(keyEvent), 2) && keyEvent.source != 257
            ) {
                val focusManager = first as n0.h_2
                // The key checks run in order and only the first match acts. For a move, handled
                // takes the focus manager's answer, so a refused move leaves the event unhandled.
                if (K.Z_2.l(19, keyEvent)) {
                    handled = (focusManager as androidx.compose.ui.focus.b_2).f(5)
                } else if (K.Z_2.l(20, keyEvent)) {
                    handled = (focusManager as androidx.compose.ui.focus.b_2).f(6)
                } else if (K.Z_2.l(21, keyEvent)) {
                    handled = (focusManager as androidx.compose.ui.focus.b_2).f(3)
                } else if (K.Z_2.l(22, keyEvent)) {
                    handled = (focusManager as androidx.compose.ui.focus.b_2).f(4)
                } else if (K.Z_2.l(23, keyEvent)) {
                    val keyboard = (second as K.d0_2).c
                    if (keyboard != null) {
                        (keyboard as I0.s0_2).b()
                    }
                    // This key counts as handled even when there is no keyboard to call.
                    handled = true
                }
            }
            handled
        }
        25 -> {
            // Kind 25 returns C.y0_2 with tag 5 for the state holder and second.
            C.y0_2(5, first as W.X_2<*>, second as B.k_2)
        }
        26 -> {
            val placementScope = value as F0.W_2
            // Kind 26 places the fixed entries first, at their stored offsets, and then the
            // deferred ones, whose offsets are computed now. A null list is skipped.
            val fixedPlacements = first as ArrayList<*>?
            if (fixedPlacements != null) {
                val size = fixedPlacements.size
                for (index in 0 until size) {
                    val entry = fixedPlacements[index] as Pair<*, *>
                    F0.W_2.e(placementScope, entry.first as F0.X_2, (entry.second as d1.h_2).a)
                }
            }
            val deferredPlacements = second as ArrayList<*>?
            if (deferredPlacements != null) {
                val size = deferredPlacements.size
                for (index in 0 until size) {
                    val entry = deferredPlacements[index] as Pair<*, *>
                    val placeable = entry.first as F0.X_2
                    val offset = entry.second as (() -> Any?)?
                    F0.W_2.e(placementScope, placeable, if (offset != null) (offset.invoke() as d1.h_2).a else 0L)
                }
            }
            Unit
        }
        27 -> {
            val headers = value as Yc.m
            // Kind 27 calls A0 twice, in order: first with the captured value, then with the
            // result of second.c().
            headers.A0(first as Yc.n_2)
            headers.A0((second as ad.e_2).c())
            Unit
        }
        28 -> {
            val builder = value as L3.M_2
            val options = builder.a
            // Kind 28 always resets e and f on the options to 0, even when the destination is not
            // an L3.F_2.
            options.e = 0
            options.f = 0
            val destination = first as L3.D_2
            if (destination is L3.F_2) {
                val iterator = generateSequence(destination, L3.b_2.l as (L3.D_2) -> L3.D_2?).iterator()
                val controller = second as L3.I_2
                // Pop up to the graph's start destination unless the current destination is inside it
                while (true) {
                    if (!iterator.hasNext()) {
                        val graph = controller.h()
                        builder.d = generateSequence(graph.a(graph.b, true), L3.b_2.m as (L3.D_2) -> L3.D_2?).last().id
                        builder.f = false
                        builder.g = true
                        break
                    }
                    val candidate = iterator.next()
                    val current = controller.f()
                    // The current destination is read again on each step. A null current has no
                    // parent to match, so the walk runs out and takes the fallback that sets d, f
                    // and g.
                    if (candidate == current?.parent) {
                        break
                    }
                }
            }
            Unit
        }
        else -> {
            // The last branch returns null when the entry has no destination or navigate returns
            // null. It returns the same entry when navigate returns the same destination.
            // Otherwise it builds a new entry with default arguments filled in.
            val entry = value as L3.l_2
            val destination: L3.D_2? = entry.b
            if (destination != null) {
                val navOptions = second as L3.L_2
                val navigator = first as L3.X_2
                val args = entry.c
                val navigated = navigator.navigate(destination, args, navOptions, null)
                if (navigated == null) {
                    null
                } else if (navigated == destination) {
                    entry
                } else {
                    val state = navigator.state
                    val bundle = navigated.addInDefaultArgs(args)
                    val controller = (state as L3.n_2).h
                    Ah.b_2.g(controller.a, navigated, bundle, controller.i(), controller.p)
                }
            } else {
                null
            }
        }
    }
}
