/*
 * Runs one of many unrelated small bodies behind a single one-argument function type, with
 * [switchId] choosing the branch in invoke. The bodies include placing a measured child at an
 * offset, logging a click event, syncing text-field state, drawing text with selection highlights,
 * routing image-loading states, reading from a channel, wiring navigation and popups, and
 * searching for drag or focus targets. Each branch casts p1 and the three captured values to the
 * types it expects. If the switchId does not match what was captured, the branch fails with a
 * ClassCastException. Most branches return Unit, but some return a new object, a transformed
 * state, a Boolean or a traversal action.
 */
package C

import P.N0_2
import W.R0_2
import android.view.DragEvent
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import app1001.common.domain.model.subscription.PremiumContentTypeKt
import coil.compose.AsyncImagePainter
import app.player3.S1_2
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import mobile.feature.player.brightcove.PlayerActivity

/**
 * One function object shared by several lambdas: [switchId] selects the body that runs,
 * [capturedA], [capturedB] and [capturedC] hold the values that body captured.
 */
class ComposeLambdaDispatcher(
    val capturedA: Any?,
    val switchId: Int,
    val capturedC: Any?,
    val capturedB: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Ae.k_2<Any?, Any?> {

    /**
     * The primary constructor takes its values in the order capturedA, switchId, capturedC,
     * capturedB. This constructor therefore stores the measure scope in capturedC and the
     * placeable in capturedB, which is the layout that branch 1 reads.
     */
    constructor(offsetNode: g0_2, placeable: F0.X_2, measureScope: F0.O_2) :
        this(offsetNode, 1, measureScope, placeable)

    /**
     * Builds branch 16. The draggable node goes in capturedA, the measure scope in capturedC and
     * the placeable in capturedB.
     */
    constructor(measureScope: F0.O_2, draggableNode: U.t_2, placeable: F0.X_2) :
        this(draggableNode, 16, measureScope, placeable)

    /**
     * Builds branch 2. The padding node goes in capturedA, the measure scope in capturedC and the
     * placeable in capturedB.
     */
    constructor(placeable: F0.X_2, measureScope: F0.O_2, paddingNode: j0_2) :
        this(paddingNode, 2, measureScope, placeable)

    /**
     * Builds branch 15. The popup layout goes in capturedA, onDismissRequest in capturedC and
     * layoutDirection in capturedB; name is not stored.
     */
    constructor(popupLayout: R.i_2, onDismissRequest: Ae.a_2<Unit>, name: String, layoutDirection: d1.k_2) :
        this(popupLayout, 15, onDismissRequest, layoutDirection)

    /**
     * Builds branch 24. The starting focus target goes in capturedA, the focus owner in capturedC
     * and the onFound callback in capturedB.
     */
    constructor(focusTarget: n0.t_2, focusOwner: androidx.compose.ui.focus.b_2, onFound: Ae.k_2<Any?, Any?>) :
        this(focusTarget, 24, focusOwner, onFound)

    /**
     * The meaning of p1 depends on the branch. Result starts as null and each branch assigns it.
     * Branches 6 and 21 return Unit early when there is nothing to draw, and branch 23 returns its
     * traversal action directly instead of through result.
     */
    override fun invoke(p1: Any?): Any? {
        var result: Any? = null
        val unit = Unit
        val argB = capturedB
        val argA = capturedA
        val argC = capturedC
        when (switchId) {
            0 -> {
                val w = p1 as F0.W_2
                val node = argA as c0_2
                // node.a is evaluated against the measure scope on every placement, so the offset
                // can change between layouts without rebuilding this object.
                val intOffset = node.a.invoke(argC as F0.O_2) as d1.h_2
                // The offset packs x in the high 32 bits and y in the low 32 bits. For example,
                // (3L shl 32) or 7L gives x = 3 and y = 7. Converting the masked low half with
                // toInt keeps a negative y negative.
                val offset = intOffset.a
                val rtlAware = node.b
                val placeable = argB as F0.X_2
                // The flag picks between the two placement calls. The second one passes a null
                // layer block and the constant 12 through unchanged.
                if (rtlAware) {
                    F0.W_2.g(w, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    val layerBlock = null
                    F0.W_2.i(w, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), layerBlock, 12)
                }
                result = unit
            }
            1 -> {
                val w = p1 as F0.W_2
                val node = argA as g0_2
                val rtlAware = node.e
                val x = node.a
                val y = node.b
                val d = argC as F0.O_2
                val placeable = argB as F0.X_2
                if (rtlAware) {
                    // Both coordinates go through d.y on the measure scope before placement, and
                    // the flag chooses f or d as the placement call.
                    F0.W_2.f(w, placeable, d.y(x), d.y(y))
                } else {
                    F0.W_2.d(w, placeable, d.y(x), d.y(y))
                }
                result = unit
            }
            2 -> {
                val w = p1 as F0.W_2
                val node = argA as j0_2
                val paddingValues = node.a
                val d = argC as F0.O_2
                // Only the left padding depends on the layout direction, so in right-to-left
                // layouts the value used comes from the other edge; the top padding is
                // direction-independent.
                val left = paddingValues.calculateLeftPadding_u2uoSUM(d.getLayoutDirection())
                val leftPx = d.y(left)
                val topPaddingValues = node.a
                val top = topPaddingValues.calculateTopPadding_D9Ej5fM()
                val topPx = d.y(top)
                F0.W_2.d(w, argB as F0.X_2, leftPx, topPx)
                result = unit
            }
            3 -> {
                val event = p1 as D4.i_2
                // Sets the event name, then attaches three string attributes taken from the
                // captures; each capture must be a String.
                event.a = "action.click.item"
                event.c("componentTitle", argA as String)
                event.c("contentId", argC as String)
                event.c("title", argB as String)
                result = unit
            }
            4 -> {
                val b = p1 as Boolean
                val sheetState = argB as T.r0_2
                // Starts a coroutine through Tf.J_2.B on the captured scope to run the sheet
                // block, then forwards the Boolean to the callback. The callback runs right away
                // and does not wait for that block.
                val sheetBlock = Dh.i0_2(sheetState, null)
                Tf.J_2.B(argA as Yf.e_2, null, null, sheetBlock, 3)
                val callback = argC as Ae.k_2<Any?, Any?>
                callback.invoke(b)
                result = unit
            }
            5 -> {
                val value = p1 as W0.y_2
                val valueState = argC as W.X_2<Any?>
                valueState.setValue(value)
                val textState = argB as W.X_2<Any?>
                // The old text is compared before it is overwritten, so onValueChange fires only
                // when the text itself changed. For example, going from "ab" to "ab" with only the
                // cursor moved updates valueState and textState but calls nothing.
                val unchanged = textState.getValue() as String == value.a.a
                val text = value.a
                textState.setValue(text.a)
                if (!unchanged) {
                    val onValueChange = argA as Ae.k_2<Any?, Any?>
                    onValueChange.invoke(text.a)
                }
                result = unit
            }
            6 -> {
                val drawScope = p1 as r0.f_2
                val state = argA as K.d0_2
                val layoutResult = state.d()
                // Nothing is drawn until a text layout exists.
                if (layoutResult == null) {
                    return unit
                }
                val canvas = drawScope.Z().H()
                val selection = (state.x.getValue() as Q0.H_2).a
                val composition = (state.y.getValue() as Q0.H_2).a
                val highlightColor = state.w
                // Only one highlight is drawn, in this priority order: a non-collapsed selection
                // in state.x, otherwise a non-collapsed composition in state.y, otherwise the
                // captured value's own selection.
                val collapsed = Q0.H_2.b(selection)
                val offsetMapping = argB as W0.r_2
                val textLayout = layoutResult.a_4
                val paint = state.v
                val layoutInput = textLayout.a_4
                if (!collapsed) {
                    paint.f(highlightColor)
                    // Both selection ends go through offsetMapping.g before the path is built, and
                    // a range that maps to zero width is skipped.
                    val start = offsetMapping.g(Q0.H_2.e(selection))
                    val end = offsetMapping.g(Q0.H_2.d(selection))
                    if (start != end) {
                        val path = textLayout.k(start, end)
                        canvas.drawPath(path, paint)
                    }
                } else {
                    val compositionCollapsed = Q0.H_2.b(composition)
                    if (!compositionCollapsed) {
                        val styleColor = layoutInput.b.b()
                        var color: p0.u_2? = p0.u_2(styleColor)
                        // A style color equal to 16L is treated as no color, which makes the
                        // composition tint fall back to p0.u_2.b.
                        if (styleColor == 16L) {
                            color = null
                        }
                        val baseColor = color?.a ?: p0.u_2.b
                        // The composition tint is the text color at one fifth of its alpha. For
                        // example, an opaque color with alpha 1.0 becomes 0.2.
                        val alpha = p0.u_2.d(baseColor) * 0.2f
                        val compositionColor = p0.u_2.b(alpha, baseColor)
                        paint.f(compositionColor)
                        val start = offsetMapping.g(Q0.H_2.e(composition))
                        val end = offsetMapping.g(Q0.H_2.d(composition))
                        if (start != end) {
                            val path = textLayout.k(start, end)
                            canvas.drawPath(path, paint)
                        }
                    } else {
                        val value = argC as W0.y_2
                        val valueSelection = value.b
                        val valueCollapsed = Q0.H_2.b(valueSelection)
                        if (!valueCollapsed) {
                            paint.f(highlightColor)
                            val start = offsetMapping.g(Q0.H_2.e(valueSelection))
                            val end = offsetMapping.g(Q0.H_2.d(valueSelection))
                            if (start != end) {
                                val path = textLayout.k(start, end)
                                canvas.drawPath(path, paint)
                            }
                        }
                    }
                }
                val size = textLayout.c
                // The layout size is packed like the offsets: width in the high 32 bits and height
                // in the low 32 bits.
                val width = (size shr 32).toInt()
                val multiParagraph = textLayout.b
                val height = (size and 0xffffffffL).toInt()
                // The text counts as overflowing when the laid-out width is below
                // multiParagraph.d, when the height is below multiParagraph.e, or when the flag
                // multiParagraph.c is set.
                val overflows = width < multiParagraph.d || multiParagraph.c || height < multiParagraph.e
                // Clip to the layout size when the text overflows it.
                val clip = overflows && !z0.c_2.J(layoutInput.f, 3)
                if (clip) {
                    val layoutSize = o2.c_2.j((size shr 32).toInt(), (size and 0xffffffffL).toInt())
                    val bounds = ci.g_2.e(0L, layoutSize)
                    // Saving before clipping lets the later restore remove the clip, so save and
                    // restore stay paired on every path that clips.
                    canvas.save()
                    Canvas.`clipRect_mtrdD_E$default`(canvas, bounds, 0, 2, null)
                }
                val spanStyle = layoutInput.b.a
                val decorationOrNull = spanStyle.m_2
                val foreground = spanStyle.a
                // Missing decoration, shadow and draw style fall back to fixed defaults, so the
                // paint calls never receive null.
                val decoration = decorationOrNull ?: b1.j_2.b
                val shadowOrNull = spanStyle.n
                val shadow = shadowOrNull ?: p0.X_2.d
                val drawStyleOrNull = spanStyle.p
                val drawStyle = drawStyleOrNull ?: r0.i_2.a
                // If painting throws, the canvas is restored before the exception is rethrown,
                // which keeps the save count balanced. On success it is restored after the try.
                try {
                    val brush = foreground.b()
                    val unspecified = b1.l_2.a
                    // A foreground with a brush is painted through h with an alpha, and otherwise
                    // through g with a solid color. An unspecified foreground uses alpha 1.0 or
                    // p0.u_2.b respectively.
                    if (brush != null) {
                        Q0.m.h(
                            multiParagraph, canvas, brush,
                            if (foreground !== unspecified) foreground.getAlpha() else 1.0f,
                            shadow, decoration, drawStyle,
                        )
                    } else {
                        Q0.m.g(
                            multiParagraph, canvas,
                            if (foreground !== unspecified) foreground.a() else p0.u_2.b,
                            shadow, decoration, drawStyle,
                        )
                    }
                } catch (e: Throwable) {
                    if (clip) {
                        canvas.restore()
                    }
                    throw e
                }
                if (clip) {
                    canvas.restore()
                }
                result = unit
            }
            7 -> {
                val list = p1 as List<Any>
                val sessionRef = argB as kotlin.jvm.internal.C_2
                val session = sessionRef.a as W0.C_2?
                val processor = argA as P4.s_2
                // processor.o turns the incoming list into the new value. The session reference
                // may hold null, in which case only onValueChange is told.
                val newValue = processor.o(list)
                session?.a(null, newValue)
                val onValueChange = argC as K.z_2
                onValueChange.invoke(newValue)
                result = unit
            }
            8 -> {
                val scope = p1 as K.n0_2
                val range = argC as Q0.d_2
                val link = range.a
                val styles = (link as Q0.l_2).a()
                val baseStyle = styles?.a
                val interactionState = (argB as K.e0_2).a
                var focusedStyle: Q0.A_2? =
                    if ((interactionState.k() and 1) != 0) (link as Q0.l_2).a()?.b else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                var hoveredStyle: Q0.A_2? =
                    if ((interactionState.k() and 2) != 0) (link as Q0.l_2).a()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                // For example, with k() = 5 the focused and pressed styles apply: hovered becomes
                // focused merged with null, and the pressed style is then merged on top of that.
                // Nothing is added when the final style is null.
                var pressedStyle: Q0.A_2? = null
                if ((interactionState.k() and 4) != 0) {
                    val linkStyles = (link as Q0.l_2).a()
                    if (linkStyles != null) {
                        pressedStyle = linkStyles.d
                    }
                }
                if (hoveredStyle != null) {
                    pressedStyle = hoveredStyle.c(pressedStyle)
                }
                if (pressedStyle != null) {
                    val builder = scope.a
                    val end = range.c
                    // The merged style covers only the link's range, from range.b to range.c.
                    builder.a(pressedStyle, range.b, end)
                }
                result = unit
            }
            9 -> {
                val state = p1 as L5.g_2
                // Each of the three states goes to its own nullable callback, and any other state
                // is ignored.
                if (state is AsyncImagePainter.State.Loading) {
                    val onLoading = argA as Ae.k_2<Any?, Any?>?
                    onLoading?.invoke(state)
                } else if (state is AsyncImagePainter.State.Success) {
                    val onSuccess = argC as Ae.k_2<Any?, Any?>?
                    onSuccess?.invoke(state)
                } else if (state is AsyncImagePainter.State.Error) {
                    val onError = argB as Ae.k_2<Any?, Any?>?
                    onError?.invoke(state)
                }
                result = unit
            }
            10 -> {
                var state = p1 as L5.g_2
                // Returns the state with its painter swapped where a replacement is captured.
                // Loading uses argA, and a null capture leaves the state as it is.
                if (state is AsyncImagePainter.State.Loading) {
                    val placeholder = argA as u0.a_2?
                    if (placeholder != null) {
                        state = AsyncImagePainter.State.Loading(placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val error = state
                    // An error whose cause error.a.c is a V5.l_2 uses the fallback painter in
                    // argC, and any other error uses the painter in argB.
                    if (error.a.c is V5.l_2) {
                        val fallback = argC as u0.a_2?
                        if (fallback != null) {
                            state = AsyncImagePainter.State.Error.b(error, fallback)
                        }
                    } else {
                        val errorPainter = argB as u0.a_2?
                        if (errorPainter != null) {
                            state = AsyncImagePainter.State.Error.b(error, errorPainter)
                        }
                    }
                }
                result = state
            }
            11 -> {
                val buffer = p1 as ByteBuffer
                val bytesRead = argA as kotlin.jvm.internal.A_2
                val channel = argC as Lh.m
                try {
                    // The byte count is written into bytesRead.a so the caller can read it after
                    // this call, because the result itself is only Unit.
                    val read = channel.read(buffer)
                    bytesRead.a = read
                    result = unit
                } catch (e: Throwable) {
                    // Only SocketTimeoutException is wrapped, through Nc.O_2.a with the value in
                    // argB. Every other throwable is rethrown unchanged.
                    throw if (e is SocketTimeoutException) Nc.O_2.a(argB as Uc.e_2, e) else e
                }
            }
            12 -> {
                val pending = argA as W.X_2<Any?>
                // While the pending flag is true, every captured entry is pushed into the
                // navigator's state and the flag is then cleared, so later calls add nothing. A
                // new y0_2 is returned either way.
                val shouldAdd = pending.getValue() as Boolean
                val navigator = argB as N3.f_2
                val entries = argC as W.X_2<Any?>
                if (shouldAdd) {
                    for (entry in entries.getValue() as List<L3.l_2>) {
                        val state = navigator.getState()
                        state.a(entry)
                    }
                    pending.setValue(false)
                }
                result = y0_2(9, entries, navigator)
            }
            13 -> {
                val v = p1 as O0.v_2
                val title = argA as String
                // The title is always set. The dismiss action is added only while the drawer's
                // current value is Open, so a closed drawer exposes no dismiss entry.
                val titleKey = O0.q.d
                titleKey.a(v, title)
                val drawerState = argC as P.M0_2
                val anchoredState = drawerState.a
                val currentValue = anchoredState.g
                val drawerVal = N0_2.Open
                if (currentValue.getValue() == drawerVal) {
                    val scope = argB as Yf.e_2
                    val onDismiss = K6.c_2(14, drawerState, scope)
                    val dismissKey = O0.i_2.t
                    val action = O0.a_2(null, onDismiss)
                    val config = v as O0.j_2
                    config.b(dismissKey, action)
                }
                result = unit
            }
            14 -> {
                val v = p1 as p0.V_2
                val scaleAnimation = argC as w.j0_2
                // Both scale axes read the same animated value, so the scaling is always uniform.
                val scaleX = scaleAnimation.h.getValue() as Number
                v.z(scaleX.toFloat())
                val scaleY = scaleAnimation.h.getValue() as Number
                v.A(scaleY.toFloat())
                val alphaAnimation = argB as w.j0_2
                val alpha = alphaAnimation.h.getValue() as Number
                v.a(alpha.toFloat())
                val originState = argA as W.X_2<Any?>
                val origin = originState.getValue() as p0.b0_2
                v.H(origin.a)
                result = unit
            }
            15 -> {
                val popupLayout = argA as R.i_2
                val params = popupLayout.d
                val windowManager = popupLayout.c
                // The popup is added to the window manager before d sets its dismiss callback and
                // layout direction. The returned F.L_2 wraps the same popup.
                windowManager.addView(popupLayout, params)
                val layoutDirection = argB as d1.k_2
                val onDismissRequest = argC as Ae.a_2<Unit>
                popupLayout.d(onDismissRequest, layoutDirection)
                result = F.L_2(popupLayout, 9)
            }
            16 -> {
                val w = p1 as F0.W_2
                val measureScope = argC as F0.O_2
                // During lookahead the offset comes from the anchored target value, and otherwise
                // from the current offset h.
                val lookingAhead = measureScope.u()
                val node = argA as U.t_2
                val offset = if (lookingAhead) {
                    node.a.f().c((node.a.j as W.E_2<*>).getValue())
                } else {
                    node.a.h()
                }
                val orientation = node.c
                val zero = 0.0f
                // The offset moves the child only along the node's orientation, and the other axis
                // stays 0. Ce.a_2.O turns each float into the integer coordinate used for
                // placement.
                val offsetX = if (orientation == z.X_2.Horizontal) offset else zero
                val offsetY = if (orientation != z.X_2.Vertical) zero else offset
                val xPx = Ce.a_2.O(offsetX)
                val yPx = Ce.a_2.O(offsetY)
                F0.W_2.d(w, argB as F0.X_2, xPx, yPx)
                result = unit
            }
            17 -> {
                // When argA is the sentinel Vf.i_2.l, nothing happens. Otherwise an exception
                // returned by Yf.a_2.a for that element is reported to the captured context
                // through Tf.J_2.t.
                if (argA !== Vf.i_2.l) {
                    val channel = argC as Vf.g_2
                    val context = (argB as bg.g_2).a
                    val undelivered = Yf.a_2.a(channel.b, argA, null)
                    if (undelivered != null) {
                        Tf.J_2.t(context, undelivered)
                    }
                }
                result = unit
            }
            18 -> {
                val onUndeliveredElement = argA as Ae.k_2<Any?, Any?>
                // Passes the captured element to Yf.a_2.a with onUndeliveredElement. Only a
                // non-null exception it returns is reported to the context in argB.
                val undelivered = Yf.a_2.a(onUndeliveredElement, argC, null)
                if (undelivered != null) {
                    val context = argB as qe.k_2
                    Tf.J_2.t(context, undelivered)
                }
                result = unit
            }
            19 -> {
                val holder = argA as f0.g_2
                val key = argC
                val registries = holder.b
                // A key already in holder.b throws IllegalArgumentException, so each key can be
                // registered only once at a time.
                if (registries.containsKey(key)) {
                    val message = ("Key " + key + " was used multiple times ").toString()
                    throw IllegalArgumentException(message)
                }
                val savedStates = holder.a
                // Any saved state kept under the key is dropped before the new entry is stored.
                // The returned Dh.J_2 captures the entry, holder and key.
                savedStates.remove(key)
                val entry = argB as f0.f_2
                val entries = holder.b
                entries.put(key, entry)
                result = Dh.J_2(entry, 3, holder, key)
            }
            20 -> {
                val dispatcher = argA as f.y_2
                val lifecycleOwner = argC as androidx.lifecycle.v_2
                val callback = argB as g.a_2
                // Registers the callback on the dispatcher tied to the lifecycle owner. The
                // returned F.L_2 wraps that callback.
                dispatcher.a(lifecycleOwner, callback)
                result = F.L_2(callback, 11)
            }
            21 -> {
                val drawScope = p1 as r0.f_2
                val canvas = drawScope.Z().H()
                val holder = argA as g1.o_2
                val view = holder.getView()
                val visibility = view.getVisibility()
                // A view with visibility 8, which is View.GONE, is not drawn at all.
                if (visibility == 8) {
                    return unit
                }
                // holder.u is true only while drawAndroidView runs. If the owner is not an
                // AndroidComposeView, nothing is drawn but the flag is still set and cleared.
                holder.u = true
                val layoutNode = argC as LayoutNode
                val owner = layoutNode.`getOwner$ui_release`()
                val composeView = owner as? AndroidComposeView
                if (composeView != null) {
                    val androidCanvas = p0.d_2.a(canvas)
                    composeView.drawAndroidView(argB as g1.o_2, androidCanvas)
                }
                holder.u = false
                result = unit
            }
            22 -> {
                val index = (p1 as Number).toInt()
                val onEvent = argA as ba.d_2
                // The index is first reported as an event, then applied to the activity together
                // with the current view state before PlayerActivity.q(activity).start() is called.
                onEvent.invoke(app.player4.C_2(null, index, null, 13))
                val viewState = (argB as W.X_2<Any?>).getValue() as S1_2
                val activity = argC as PlayerActivity
                PlayerActivity.r(activity, index, viewState)
                PlayerActivity.q(activity).start()
                result = unit
            }
            23 -> {
                val node = p1 as H0.y0_2
                val target = node as l0.d_2
                val rootNode = argC as l0.d_2
                val manager = H0.e_2.s(rootNode).getDragAndDropManager() as I0.w0_2
                // Only nodes registered in the manager's set are tested against the drag position,
                // and all other nodes let the traversal continue.
                if (manager.b.contains(target)) {
                    val event = (argB as Y.g_2).b as DragEvent
                    val position = a.a_2.g(event.getX(), event.getY())
                    // On the first hit, the node is stored in found.a and traversal is cancelled,
                    // so the first matching node in traversal order wins.
                    if (sb.j_2.l(target, position)) {
                        val found = argA as kotlin.jvm.internal.C_2
                        found.a = node
                        return H0.x0_2.CancelTraversal
                    }
                }
                return H0.x0_2.ContinueTraversal
            }
            24 -> {
                var found = false
                val target = p1 as n0.t_2
                val start = argA as n0.t_2
                // Returns false for the start node itself. Landing on the focus owner's root node
                // f throws, and any other node returns whatever onFound decides.
                if (target != start) {
                    val focusOwner = argC as androidx.compose.ui.focus.b_2
                    val onFound = argB as Ae.k_2<Any?, Any?>
                    if (target == focusOwner.f) {
                        val message = "Focus search landed at the root."
                        throw IllegalStateException(message)
                    }
                    found = onFound.invoke(target) as Boolean
                }
                result = found
            }
            25 -> {
                val scope = p1 as D.w_2
                val items = argA as List<Any>
                val size = items.size
                // The key and content-type lambdas are built over the same list as the item
                // content, so every index maps consistently across all three.
                val key = Gh.f_2(items, 8)
                val contentType = Gh.f_2(items, 9)
                val content = argC as e0.a_2
                val listener = argB as i0_2
                val itemContent = Sg.i_2(items, 1, content, listener)
                val composable = e0.a_2(-1091073711, itemContent, true)
                val listScope = scope as D.i_2
                listScope.h(size, key, contentType, composable)
                result = unit
            }
            26 -> {
                val builder = p1 as L3.M_2
                val holder = argA as Xa.B_2
                val navController = holder.b as L3.I_2
                val backStack = navController.g
                // Looks for a sign-in entry on the back stack; the match itself is not used.
                if (backStack == null || !backStack.isEmpty()) {
                    val entries = backStack.iterator()
                    while (entries.hasNext()) {
                        val entry = entries.next() as L3.l_2
                        val route = entry.b.getRoute()
                        if (route != null) {
                            val signInDestination = Tg.j_2.a
                            var prefix = ne.n_2.v0(
                                Rf.n_2.C0(
                                    "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}&asset_id={asset_id}",
                                    arrayOf("?"), 0, 6,
                                ),
                            ) as String?
                            if (prefix == null) {
                                prefix = ""
                            }
                            // The loop ends at the first route for which Rf.n_2.e0 matches the
                            // prefix.
                            if (Rf.n_2.e0(route, prefix, false)) {
                                break
                            }
                        }
                    }
                }
                val popUpRoute = argC as String?
                builder.a(popUpRoute ?: argB as String, rg.c_2.l)
                result = unit
            }
            27 -> {
                val builder = p1 as L3.G_2
                val screenState = argB as vg.g_2
                val screenHost = argA as app.ui.grid.D_2
                val screenArgs = argC as D5.j_2
                val content = Eg.a_2(screenHost, 13, screenArgs, screenState)
                // Registers the search screen under the fixed route "search_destination", with
                // content built from the captured host, arguments and state.
                qe.h_2.w(builder, "search_destination", null, null, e0.a_2(2106967433, content, true), 6)
                result = unit
            }
            28 -> {
                val v = p1 as p0.V_2
                val alphaState = argA as w.f0_2?
                v.a(if (alphaState != null) (alphaState.getValue() as Number).toFloat() else 1.0f)
                val scaleState = argC as w.f0_2?
                v.z(if (scaleState != null) (scaleState.getValue() as Number).toFloat() else 1.0f)
                v.A(if (scaleState != null) (scaleState.getValue() as Number).toFloat() else 1.0f)
                val originState = argB as w.f0_2?
                v.H(if (originState != null) (originState.getValue() as p0.b0_2).a else p0.b0_2.b)
                result = unit
            }
            else -> {
                // Handles every switchId not listed above. Free content is opened through the
                // navigator with the state's integer value and the source
                // "subscription_destination_deeplink", and other content calls navigator.f()
                // instead.
                val state = argC as W.X_2<Any?>
                val free = PremiumContentTypeKt.isFree(app.navigation.graph.L_2.c(state))
                val navigator = argA as rg.e_2
                if (free) {
                    val d = app.navigation.graph.L_2.d(argB as R0_2<*>)
                    val origin = (state.getValue() as Number).toInt()
                    val source = "subscription_destination_deeplink"
                    rg.e_2.d(navigator, origin, d, source, null, 40)
                } else {
                    navigator.f()
                }
                result = unit
            }
        }
        return result
    }
}
