/*
 * Runs one of thirty small callback bodies, chosen by kind, each reading its inputs from the
 * untyped receiver and argument fields fixed at construction. Every branch casts those fields to
 * the types it expects, so each kind must be paired with matching objects or invoke throws
 * ClassCastException. The branches cover paging requests, action dispatch, unregistering network
 * callbacks, state updates, a semantics walk, placement, scroll reporting and text building. Most
 * return Unit, while some return a computed list, bounds, text or Boolean. The instance keeps no
 * state beyond its three fields; kinds 24, 27 and 28 write into state owned by their inputs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.wrappers

import Bf.E_2
import Bf.i_2
import F.V_2
import F0.W_2
import Ff.c0_2
import H0.L_2
import H0.O_2
import H0.T_2
import H0.U_2
import H0.h0_2
import H0.r0_2
import H0.v0_2
import I0.J_2
import I0.V0_2
import I0.X0_2
import K.M0_2
import K.d0_2
import K.n0_2
import W.X_2
import actions.ActionHandler
import android.graphics.Rect
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.platform.AndroidComposeView
import app1001.common.domain.model.Action
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.rating.Rating
import callbacks.Callback
import com.google.accompanist.pager.PagerState
import container.ContainerState
import events.EventHandler
import jf.Q
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import pager.PagerStateTask
import paging.LoadMore
import paging.LoadPage
import paging.PagingState

/**
 * Callback bodies sharing one class; [kind] selects the body that runs on
 * [receiver] and [argument].
 */
class MultiCallbackLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 passes the Q argument and the context's lf.f_2 to o on the i_2 component's e
            // field and returns that result unchanged.
            0 -> {
                val context = (receiver as E_2).a
                (context.a as i_2).e.o(argument as Q, context.b as lf.f_2)
            }

            // Kind 1 asks for the next page only when more exist and no load is running, so calls
            // made during a load send nothing. Example: hasMore true, isLoading false and nextPage
            // 3 send LoadPage(3).
            1 -> {
                val state = argument as X_2
                if ((state.value as PagingState).hasMore && !(state.value as PagingState).isLoading) {
                    (receiver as EventHandler).invoke(LoadPage((state.value as PagingState).nextPage))
                }
                Unit
            }

            // Kind 2 also skips an empty list and uses the current item count as the offset.
            // Example: 20 items, hasMore true and not loading send LoadMore(20).
            2 -> {
                val state = argument as X_2
                if (!(state.value as PagingState).items.isEmpty() &&
                    (state.value as PagingState).hasMore &&
                    !(state.value as PagingState).isLoading
                ) {
                    (receiver as EventHandler).invoke(LoadMore((state.value as PagingState).items.size))
                }
                Unit
            }

            3 -> {
                // Kind 3 copies the loader's Iterable into a new List with toList before returning
                // it.
                val descriptor = receiver as Df.j_2
                val loader = (descriptor.l.a as i_2).e
                val proto = argument as jf.t_2
                (loader.z(descriptor.v, proto) as Iterable<*>).toList()
            }

            // Kind 4 stores the Rating receiver as the X_2 holder's value.
            4 -> {
                (argument as X_2).value = receiver as Rating
                Unit
            }

            // Kinds 5 and 6 always call the receiver before the argument.
            5 -> {
                (receiver as () -> Any?).invoke()
                (argument as () -> Any?).invoke()
                Unit
            }

            6 -> {
                (receiver as Callback).invoke()
                (argument as () -> Any?).invoke()
                Unit
            }

            7 -> {
                // Kinds 7 and 11 read the current value, pass it with the target's Ge.g_2 to
                // B0.A_2, then build the result from the target, the value and that output.
                val value = (receiver as W.E_2).value as E.h_2
                val target = argument as E.z_2
                val range = B0.A_2(target.b.f.value as Ge.g_2, value)
                E.i_2(target, value, range)
            }

            // Kinds 8 and 9 unregister the same F4.d_2 callback through the a field of two
            // different receiver types.
            8 -> {
                (receiver as F4.j_2).a.unregisterNetworkCallback(argument as F4.d_2)
                Unit
            }

            9 -> {
                (receiver as F4.o_2).a.unregisterNetworkCallback(argument as F4.d_2)
                Unit
            }

            10 -> {
                // Kind 10 calls the c producer and returns its result only when it is an Ff.w_2;
                // any other type throws ClassCastException.
                val type = ((argument as Ff.y_2).c as () -> Any?).invoke() as If.d_2
                type as Ff.w_2
            }

            11 -> {
                val value = (receiver as W.E_2).value as G.u_2
                val target = argument as G.d_2
                val range = B0.A_2((target.c.f as V_2).value as Ge.g_2, value)
                G.v_2(target, value, range)
            }

            12 -> {
                // Reading the Lazy value runs its initializer on first use. A null list yields an
                // empty result; otherwise each element is cast to c0_2 and mapped through v0 with
                // the same argument, keeping the order.
                val types = ((receiver as Gf.i_2).e as Lazy<*>).value as List<*>?
                (types ?: emptyList<Any?>()).map { (it as c0_2).v0(argument as Gf.f_2) }
            }

            // Kinds 13 to 16 forward one Action subtype each to the ActionHandler, and the cast
            // rejects any other action.
            13 -> {
                (receiver as ActionHandler).invoke(argument as Action.Download)
                Unit
            }

            14 -> {
                (receiver as ActionHandler).invoke(argument as Action.Share)
                Unit
            }

            15 -> {
                (receiver as ActionHandler).invoke(argument as Action.WatchForFree)
                Unit
            }

            16 -> {
                (receiver as ActionHandler).invoke(argument as Action.RestrictedContentPlay)
                Unit
            }

            // Kind 17 does nothing when the receiver function is null.
            17 -> {
                (receiver as ((Asset) -> Any?)?)?.invoke(argument as Asset)
                Unit
            }

            18 -> {
                // Kind 18 returns the receiver bounds when present. Otherwise it derives them from
                // the h0_2 argument's c, but only when that coordinator is attached; a detached
                // coordinator gives null.
                var bounds = receiver as o0.d_2?
                if (bounds == null) {
                    var coordinator: h0_2? = argument as h0_2
                    // The argument must not be null here, because !! throws NullPointerException.
                    if (!coordinator!!.isAttached) {
                        coordinator = null
                    }
                    bounds = if (coordinator != null) {
                        ci.g_2.e(0L, yb.f_2.k0(coordinator.c))
                    } else {
                        null
                    }
                }
                bounds
            }

            19 -> {
                // Applies the semantics of every semantics node in the chain to the shared configuration.
                val chain: NodeChain = (receiver as LayoutNode).nodes
                // Bit 8 is the kind bit this walk tests on every node. The aggregate set lets the
                // whole chain be skipped when no node carries it.
                if ((chain.aggregateChildKindSet and 8) != 0) {
                    // The walk starts at the tail and follows parent links, so nodes apply their
                    // semantics in that order.
                    var node: i0.q? = chain.tail
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: i0.q? = node
                            var stack: Y.d_2<i0.q?>? = null
                            while (current != null) {
                                if (current is v0_2) {
                                    val clearDescendants = current.shouldClearDescendantSemantics
                                    val configuration = argument as Ref.ObjectRef<O0.j_2>
                                    // Clearing descendants swaps a fresh configuration, with c
                                    // set, into the shared reference. Later nodes then write to
                                    // the fresh one, and values written earlier stay on the old
                                    // object.
                                    if (clearDescendants) {
                                        val fresh = O0.j_2()
                                        configuration.element = fresh
                                        fresh.c = true
                                    }
                                    if (current.shouldMergeDescendantSemantics) {
                                        configuration.element.b = true
                                    }
                                    current.applySemantics(configuration.element)
                                } else if ((current.kindSet and 8) != 0 && current is H0.l_2) {
                                    // For an H0.l_2, its child links are scanned for bit 8. A
                                    // single match becomes current directly with no stack, while
                                    // two or more matches all go onto a stack of initial capacity
                                    // 16.
                                    var child: i0.q? = current.b
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = Y.d_2(arrayOfNulls<i0.q>(16))
                                                }
                                                // On the second match, the first match, which is
                                                // held in current, is moved to the stack so that
                                                // every match is visited from there.
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    // With exactly one match, the loop goes on with that child.
                                    // Otherwise the next node comes from H0.e_2.f over the stack,
                                    // and the inner walk stops when that yields null.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = H0.e_2.f(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                Unit
            }

            20 -> {
                // Places the coordinator with its layer, its layer block, or neither.
                val delegate = receiver as H0.Q
                // The lookahead's placement scope is used when a lookahead exists; otherwise the
                // scope comes from L_2.a over the delegate.
                val lookahead: U_2? = delegate.a().n
                val scope: W_2 = lookahead?.i ?: L_2.a(delegate.a).placementScope
                val placement = argument as O_2
                val layerBlock = placement.B
                val layer = placement.C
                // A layer takes priority over a layer block; with neither, p0 gets a null block.
                // In every case W_2.a runs on the scope first, and the position passes through
                // d1.h_2.d with the placeable's e.
                if (layer != null) {
                    val coordinator: h0_2 = delegate.a()
                    val position = placement.D
                    val zIndex = placement.E
                    W_2.a(scope, coordinator)
                    coordinator.q0(d1.h_2.d(position, coordinator.e), zIndex, layer)
                } else if (layerBlock == null) {
                    val placeable: F0.X_2 = delegate.a()
                    val position = placement.D
                    val zIndex = placement.E
                    W_2.a(scope, placeable)
                    placeable.p0(d1.h_2.d(position, placeable.e), zIndex, null)
                } else {
                    val placeable: F0.X_2 = delegate.a()
                    val position = placement.D
                    val zIndex = placement.E
                    W_2.a(scope, placeable)
                    placeable.p0(d1.h_2.d(position, placeable.e), zIndex, layerBlock)
                }
                Unit
            }

            21 -> {
                // Kind 21 does nothing when c() yields no callback; otherwise the callback gets a
                // T_2 that wraps the argument.
                val callback = (receiver as r0_2).a.c()
                if (callback != null) {
                    val delegate = argument as U_2
                    callback.invoke(T_2(delegate))
                }
                Unit
            }

            // Kind 22 returns whatever the view's key event dispatch returns.
            22 -> AndroidComposeView.`access$dispatchKeyEvent$s408734394`(
                receiver as AndroidComposeView,
                argument as KeyEvent,
            )

            23 -> {
                val view = receiver as AndroidComposeView
                val group: ViewGroup = view.androidViewsHandler
                val holder = argument as g1.i_2
                // Kind 23 detaches the holder without requesting layout, then removes it from the
                // holder-to-node map. The LayoutNode removed there is the key for the removal from
                // the other map.
                group.removeViewInLayout(holder)
                val layoutNodeToHolder: HashMap<LayoutNode, g1.i_2> = view.androidViewsHandler
                    .layoutNodeToHolder
                val layoutNode = view.androidViewsHandler.holderToLayoutNode.remove(holder)
                (layoutNodeToHolder as MutableMap<LayoutNode?, g1.i_2>).remove(layoutNode)
                // Android defines 0 as IMPORTANT_FOR_ACCESSIBILITY_AUTO, so the detached holder is
                // returned to the default setting.
                holder.importantForAccessibility = 0
                Unit
            }

            24 -> {
                val scrollState = receiver as V0_2
                val firstAxis = scrollState.e
                val secondAxis = scrollState.f
                val lastFirstValue = scrollState.c
                val lastSecondValue = scrollState.d
                // Each delta is the axis's current value minus the recorded one, and it is 0 when
                // the axis or the recorded value is missing. Example: a recorded 100f and a
                // current 140f give 40f.
                val firstDelta = if (firstAxis != null && lastFirstValue != null) {
                    ((firstAxis.a as () -> Any?).invoke() as Number).toFloat() - lastFirstValue
                } else {
                    0.0f
                }
                val secondDelta = if (secondAxis != null && lastSecondValue != null) {
                    ((secondAxis.a as () -> Any?).invoke() as Number).toFloat() - lastSecondValue
                } else {
                    0.0f
                }
                // When both deltas are zero nothing is reported, but the recorded values are still
                // refreshed below.
                if (firstDelta != 0.0f || secondDelta != 0.0f) {
                    val nodeId = scrollState.a
                    val delegate = argument as J_2
                    val virtualId = delegate.v(nodeId)
                    val focusedNode = delegate.k().f(delegate.l) as X0_2?
                    if (focusedNode != null) {
                        // An IllegalStateException from computing the focused node's bounds is
                        // caught, so the invalidation and the axis updates still run.
                        try {
                            val nodeInfo = delegate.m
                            if (nodeInfo != null) {
                                val rect: Rect = delegate.b(focusedNode)
                                nodeInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // Bounds that can't be computed are left as they are.
                        }
                    }
                    // The per-axis i updates and the call to r run only when the scrolled node has
                    // both a semantics node and a layout node.
                    delegate.a_4.invalidate()
                    val scrolledNode = delegate.k().f(virtualId) as X0_2?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (firstAxis != null) {
                                    delegate.o.i(virtualId, firstAxis)
                                }
                                if (secondAxis != null) {
                                    delegate.p.i(virtualId, secondAxis)
                                }
                                delegate.r(layoutNode)
                            }
                        }
                    }
                }
                // Recording the current values last makes the next call measure from this one, and
                // a missing axis keeps its old record.
                if (firstAxis != null) {
                    scrollState.c = (firstAxis.a as () -> Any?).invoke() as Float?
                }
                if (secondAxis != null) {
                    scrollState.d = (secondAxis.a as () -> Any?).invoke() as Float?
                }
                Unit
            }

            25 -> {
                // Kind 25 builds a PagerStateTask for the pager state and passes it with the
                // receiver to Tf.J_2.B.
                val task = PagerStateTask(argument as PagerState, null)
                Tf.J_2.B(receiver as Yf.e_2, null, null, task, 3)
                Unit
            }

            26 -> {
                val state = argument as X_2
                // Kind 26 follows the same rule as kind 1, calling the receiver with the container
                // and its nullable index only when more remain and nothing is loading.
                if ((state.value as ContainerState).hasMore && !(state.value as ContainerState).isLoading) {
                    val container: Container = (state.value as ContainerState).container
                    val index: Int? = (state.value as ContainerState).index
                    (receiver as (Container, Int?) -> Any?).invoke(container, index)
                }
                Unit
            }

            27 -> {
                val newValue = receiver as W0.y_2
                val state = argument as X_2
                // Kind 27 skips the write only when b matches the stored b under Q0.H_2.a and c
                // equals the stored c. Any difference replaces the whole stored value.
                val selection = (state.value as W0.y_2).b
                if (Q0.H_2.a(newValue.b, selection)) {
                    val composition = (state.value as W0.y_2).c
                    if (newValue.c != composition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                Unit
            }

            28 -> {
                val textState = receiver as M0_2?
                var text: Q0.f_2?
                if (textState != null) {
                    // With no transforms the stored text is reused. Otherwise the text is rebuilt
                    // from a_4 by running each transform, in order, on an n0_2 over the builder.
                    val transforms = textState.d
                    if (transforms.isEmpty()) {
                        text = textState.c
                    } else {
                        val builder = Q0.c_2()
                        builder.b(textState.a_4)
                        val scope = n0_2(builder)
                        val size = transforms.size
                        for (index in 0 until size) {
                            (transforms[index] as (Any?) -> Any?).invoke(scope)
                        }
                        text = builder.g()
                    }
                    // The computed text is cached in c. When that text is null, or the receiver is
                    // null, the argument text is returned instead.
                    textState.c = text
                    if (text != null) {
                        return text
                    }
                }
                text = argument as Q0.f_2?
                text
            }

            else -> {
                // Any other kind wraps the argument's e in a W0.k_2, passes it to the handler's u,
                // and always returns true.
                val handler = receiver as d0_2
                val action = (argument as W0.l_2).e
                val imeAction = W0.k_2(action)
                handler.u.invoke(imeAction)
                true
            }
        }
    }
}
