/*
 * Runs one of many small UI and runtime actions as a single no-argument function: the kind fixed
 * at construction selects a branch of invoke, and that branch casts p1, p2 and p3 to the types it
 * expects. The secondary constructors fix the kind for three cases and place their arguments in
 * the three slots. Only the three captured values are kept between calls, and a slot that holds
 * the wrong type fails with ClassCastException when invoked. Most branches return Unit, but a few
 * return a built object, a Type or true.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNode
import app.actions.ActivityLauncher
import app.actions.MediaOpener
import app.analytics.AnalyticsHub
import app.analytics.DefaultAnalyticsTracker
import app.analytics.EpisodeTrackingLambda
import app.analytics.SeasonTrackingLambda
import app.auth.BlockedUserHandler
import app.auth.ErrorResponse
import app.cast.CastDelegate
import app.counter.CounterState
import app.destination.Destination
import app.destinations.Destinations
import app.destinations.NavigationType
import app.ui.grid.CallbackDispatcher
import app.error.FallbackErrorHandler
import app.events.ScreenEvent
import app.main.navigation.MainNavigator
import login.PasswordState
import app.player3.ComposeMediaController
import app.showdetail.ShowDetailState
import app1001.ui.channel.DelayedStateSetter
import app.step.StepState
import app.tabs.TabItem
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Season
import app1001.common.domain.model.createMedia
import app1001.common.domain.model.download.DownloadItem
import app1001.common.domain.model.rating.Rating
import com.brightcove.player.view.BaseVideoView
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Function0 shared by several lambdas: [kind] selects the body that runs and
 * [p1], [p2] and [p3] hold the captured values.
 */
class MultiLambda(
    val p1: Any?,
    val kind: Int,
    val p2: Any?,
    val p3: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 5, with the requester in p1, the coordinator in p2 and the rect provider in p3,
     * matching the casts in that branch.
     */
    constructor(requester: H.i_2, coordinator: H0.h0_2, rectProvider: () -> Any?) :
        this(requester, 5, coordinator, rectProvider)

    /**
     * Kind 14, with the target in p1, the action in p2 and the size in p3.
     */
    constructor(target: R.i_2, action: () -> Any?, label: String, size: d1.k_2) :
        this(target, 14, action, size)

    /**
     * Kind 26: the error goes to p1, and the error's code in that branch picks between the
     * handlers in p2 and p3.
     */
    constructor(error: ErrorResponse, onBlocked: () -> Any?, onOther: () -> Any?) :
        this(error, 26, onBlocked, onOther)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind not listed, including every value above 28, falls through to the final branch
        // that launches the cast controller activity.
        return when (kind) {
            // Builds a fresh ListItemProvider from the current list, the state and an A_2 made
            // from the state's d.f range. Because equality compares only the item list, a provider
            // rebuilt over the same list equals the previous one.
            0 -> {
                val content = (p1 as W.E_2<*>).value as D.i_2
                val state = p2 as D.F_2
                val nearestRange = state.d.f.value as Ge.g_2
                val keyIndexMap = B0.A_2(nearestRange, content)
                val itemScope = p3 as D.c_2
                ListItemProvider(state, content, itemScope, keyIndexMap)
            }
            // Passes the byte stream in p2 to p1's b, together with the p value reached through
            // p3.b.a, and returns whatever b returns.
            1 -> {
                val registry = ((p3 as Df.r_2).b.a as Bf.i_2).p
                val stream = p2 as ByteArrayInputStream
                (p1 as pf.b_2).b(stream, registry)
            }
            // A non-null rating read from p2's state goes to the callback in p3; a null rating
            // falls back to the no-argument function in p1.
            2 -> {
                val rating = (p2 as W.X_2<*>).value as Rating?
                if (rating != null) {
                    (p3 as (Any?) -> Any?).invoke(rating)
                } else {
                    (p1 as () -> Any?).invoke()
                }
                Unit
            }
            // Wraps the sheet state and the result callback in a Dh.f0_2 block and hands it to
            // Tf.J_2.B with the scope in p1. Branch 16 passes its block in the same way.
            3 -> {
                val sheetState = p2 as T.r0_2
                val onResult = p3 as (Any?) -> Any?
                val block = Dh.f0_2(sheetState, onResult, null)
                Tf.J_2.B(p1 as Yf.e_2, null, null, block, 3)
                Unit
            }
            // Reads the current content and key functions from their states and the count from the
            // p3 function, which may return any Number, and returns a new G.u_2 on every call.
            4 -> {
                val content = (p1 as W.X_2<*>).value as Function4<Any?, Any?, Any?, Any?, Any?>
                val key = (p2 as W.X_2<*>).value as (Any?) -> Any?
                val count = ((p3 as () -> Any?).invoke() as Number).toInt()
                G.u_2(content, key, count)
            }
            5 -> {
                val coordinator = p2 as H0.h0_2
                val rectProvider = p3 as () -> Any?
                val requester = p1 as H.i_2
                val rect = H.i_2.z(requester, coordinator, rectProvider)
                // A null rect from z makes the branch return null. Otherwise the node's i must not
                // equal 0L, or the exception below is thrown.
                if (rect != null) {
                    val node = requester.a_4
                    if (d1.j_2.a(node.i, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping the sign bits of both packed coordinates negates the offset.
                    rect.i(node.G(rect, node.i) xor -0x7FFFFFFF80000000L)
                } else {
                    null
                }
            }
            // Runs five passes over the children, in an order that matters because later passes
            // read what earlier ones wrote. The first two reset the per-child values, then p2's
            // z0().b() runs, and the last two compare the before and after values.
            6 -> {
                val measureDelegate = p1 as H0.N_2
                val layoutDelegate = measureDelegate.y
                layoutDelegate.j = 0
                val children = layoutDelegate.a.`get_children$ui_release`()
                val childCount = children.c
                if (childCount > 0) {
                    val content = children.a
                    var index = 0
                    do {
                        val child = (content[index] as LayoutNode).`getLayoutDelegate$ui_release`().s!!
                        // Saves h into g and resets h to Int.MAX_VALUE, so the fourth pass can
                        // find a child whose h is still Int.MAX_VALUE after the p2 call.
                        child.g = child.h
                        child.h = Int.MAX_VALUE
                        if (child.i == H0.H_2.InLayoutBlock) {
                            child.i = H0.H_2.NotUsed
                        }
                    } while (++index < childCount)
                }
                val currentDelegate = measureDelegate.y
                val currentChildren = currentDelegate.a.`get_children$ui_release`()
                val currentCount = currentChildren.c
                if (currentCount > 0) {
                    val content = currentChildren.a
                    var index = 0
                    do {
                        val child = (content[index] as LayoutNode).`getLayoutDelegate$ui_release`().s!!
                        child.r.d = false
                    } while (++index < currentCount)
                }
                val coordinator = measureDelegate.J().O0()
                val ownerDelegate = p3 as H0.Q
                // The coordinator's h is copied onto every child's outer coordinator only around
                // the p2 call, and the loop after it sets them back to false. When O0() is null,
                // neither loop runs.
                if (coordinator != null) {
                    val placementFlag = coordinator.h
                    val nodes = ownerDelegate.a.`getChildren$ui_release`()
                    val size = nodes.size
                    for (i in 0 until size) {
                        val childCoordinator = nodes[i].`getOuterCoordinator$ui_release`().O0()
                        if (childCoordinator != null) {
                            childCoordinator.h = placementFlag
                        }
                    }
                }
                (p2 as H0.V_2).z0().b()
                if (measureDelegate.J().O0() != null) {
                    val nodes = ownerDelegate.a.`getChildren$ui_release`()
                    val size = nodes.size
                    for (i in 0 until size) {
                        val childCoordinator = nodes[i].`getOuterCoordinator$ui_release`().O0()
                        if (childCoordinator != null) {
                            childCoordinator.h = false
                        }
                    }
                }
                val layoutNode = currentDelegate.a
                val placedChildren = layoutNode.`get_children$ui_release`()
                val placedCount = placedChildren.c
                if (placedCount > 0) {
                    val content = placedChildren.a
                    var index = 0
                    do {
                        val child = (content[index] as LayoutNode).`getLayoutDelegate$ui_release`().s!!
                        val previous = child.g
                        val current = child.h
                        // For example, g of 3 and h of Int.MAX_VALUE calls u0(), but g and h both
                        // at Int.MAX_VALUE do not, because the child already had that value before
                        // this pass.
                        if (previous != current && current == Int.MAX_VALUE) {
                            child.u0()
                        }
                    } while (++index < placedCount)
                }
                val finalChildren = layoutNode.`get_children$ui_release`()
                val finalCount = finalChildren.c
                if (finalCount > 0) {
                    val content = finalChildren.a
                    var index = 0
                    do {
                        val child = (content[index] as LayoutNode).`getLayoutDelegate$ui_release`().s!!
                        val alignmentLines = child.r
                        // Copies r.d into r.e. The second pass cleared r.d, so e ends up true only
                        // where the p2 call set d again.
                        alignmentLines.e = alignmentLines.d
                    } while (++index < finalCount)
                }
                Unit
            }
            7 -> {
                H0.h0_2.F
                val canvas = p2 as Canvas
                val layer = p3 as s0.c_2
                (p1 as H0.h0_2).K0(canvas, layer)
                Unit
            }
            // Detaches in two places: the p2 listener is removed from the view itself, and the p3
            // listener from the a list of pb.g_2.c0(view).
            8 -> {
                val view: View = p1 as I0.a_2
                view.removeOnAttachStateChangeListener(p2 as I0.z_2)
                val listener = p3 as I0.e1_2
                pb.g_2.c0(view).a.remove(listener)
                Unit
            }
            9 -> {
                val link = (p2 as Q0.d_2).a as Q0.l_2
                val uriHandler = p3 as I0.g0_2
                // Only Q0.k_2 links are opened, with a VIEW intent on the parsed URL from the
                // handler's context. ActivityNotFoundException is rethrown as an
                // IllegalArgumentException that names the URL, which the outer catch then drops;
                // other link types do nothing.
                if (link is Q0.k_2) {
                    try {
                        val url = link.a
                        try {
                            val context = uriHandler.a
                            val uri = Uri.parse(url)
                            context.startActivity(Intent("android.intent.action.VIEW", uri))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException(A1.d_2.h('.', "Can't open ", url), e)
                        }
                    } catch (ignored: IllegalArgumentException) {
                        // A link that cannot be opened is ignored.
                    }
                }
                Unit
            }
            // Resolves the generic Java type of a supertype. If the class equals the owner's
            // superclass, genericSuperclass is returned; otherwise the class's index in interfaces
            // picks the matching genericInterfaces entry, because both arrays list interfaces in
            // the same order. A non-class descriptor, a null from C0_2.k or a class missing from
            // interfaces throws Ke.v0_2.
            10 -> {
                val descriptor = (p1 as Ff.w_2).N().f()
                if (descriptor !is Qe.e_2) {
                    throw Ke.v0_2("Supertype not a class: $descriptor")
                }
                val superClass = Ke.C0_2.k(descriptor)
                val type = p2 as Ke.x_2
                if (superClass == null) {
                    throw Ke.v0_2("Unsupported superclass of $type: $descriptor")
                }
                val owner = p3 as Ke.B_2
                val isSuperclass = owner.b.superclass == superClass
                val ownerClass = owner.b
                val genericSuperclass: Type
                if (isSuperclass) {
                    genericSuperclass = ownerClass.genericSuperclass!!
                } else {
                    val interfaces = ownerClass.interfaces
                    val index = interfaces.indexOf(superClass)
                    if (index < 0) {
                        throw Ke.v0_2("No superclass of $type in Java reflection for $descriptor")
                    }
                    genericSuperclass = ownerClass.genericInterfaces[index]!!
                }
                genericSuperclass
            }
            // Passes the season to p1 and sets the p3 state to false, then tracks the season. The
            // cast to DefaultAnalyticsTracker throws if the hub returns any other tracker.
            11 -> {
                val season = p2 as Season
                (p1 as (Any?) -> Any?).invoke(season)
                (p3 as W.X_2<Any?>).value = false
                val tracker = AnalyticsHub.tracker()
                (tracker as DefaultAnalyticsTracker).track(SeasonTrackingLambda(season, 7))
                Unit
            }
            12 -> {
                // Builds the media from the show held in p3's ShowDetailState and the episode,
                // opens it through p1, and only then tracks the episode.
                val show = ((p3 as W.X_2<*>).value as ShowDetailState).show
                val episode = p2 as Episode
                val media = createMedia(show, episode)
                (p1 as MediaOpener).invoke(media)
                val tracker = AnalyticsHub.tracker()
                (tracker as DefaultAnalyticsTracker).track(EpisodeTrackingLambda(episode, 1))
                Unit
            }
            13 -> {
                (p3 as W.X_2<Any?>).value = false
                val id = (p2 as DownloadItem).id
                (p1 as (Any?) -> Any?).invoke(id)
                Unit
            }
            14 -> {
                val action = p2 as () -> Any?
                val size = p3 as d1.k_2
                (p1 as R.i_2).d(action, size)
                Unit
            }
            15 -> {
                // Stores the tab's position in the list; a tab that is not in the list stores -1.
                val index = (p1 as List<*>).indexOf(p2 as TabItem)
                (p3 as W.X_2<Any?>).value = index
                Unit
            }
            16 -> {
                // A null controller is skipped. A non-null one is cast to I0.s0_2 and its a() is
                // called before the DelayedStateSetter for p3's state is handed to Tf.J_2.B.
                val keyboardController = p1 as I0.Y0_2?
                if (keyboardController != null) {
                    (keyboardController as I0.s0_2).a()
                }
                val state = p3 as W.X_2<Any?>
                Tf.J_2.B(p2 as Yf.e_2, null, null, DelayedStateSetter(state, null), 3)
                Unit
            }
            17 -> {
                // Launches T.Z_2 on the p3 sheet state only when p1's c.d function returns true
                // for Expanded, but the branch returns true either way.
                if (((p1 as T.r0_2).c.d as (Any?) -> Any?).invoke(T.s0_2.Expanded) as Boolean) {
                    val sheetState = p3 as T.r0_2
                    Tf.J_2.B(p2 as Yf.e_2, null, null, T.Z_2(sheetState, null), 3)
                }
                true
            }
            18 -> {
                // While the counter is unlocked, the count goes up by one and p2 receives the new
                // value, so 4 becomes 5 and the callback gets 5. A locked counter leaves both
                // untouched, and Int.MAX_VALUE wraps to Int.MIN_VALUE.
                if (!(p1 as CounterState).isLocked) {
                    val count = p3 as W.X_2<Any?>
                    count.value = (count.value as Number).toInt() + 1
                    (p2 as (Any?) -> Any?).invoke((count.value as Number).toInt())
                }
                Unit
            }
            19 -> {
                // Same pattern as branch 18 but on a W.A0_2: l receives k() + 1, and p2 receives
                // k() read afterwards.
                if (!(p1 as StepState).isLocked) {
                    val count = p3 as W.A0_2
                    count.l(count.k() + 1)
                    (p2 as (Any?) -> Any?).invoke(count.k())
                }
                Unit
            }
            20 -> {
                // Acts only when input.a.a is non-empty: n0.h_2.a runs on p2 first, then p3 is
                // called.
                if ((p1 as PasswordState).input.a.a.length > 0) {
                    n0.h_2.a(p2 as n0.h_2)
                    (p3 as () -> Any?).invoke()
                }
                Unit
            }
            21 -> {
                val resolver = p1 as df.y_2
                val storage = (resolver.b.b as cf.a_2).a
                val member = p2 as We.u_2
                // The ObjectRef in p3 is passed by reference into af.b_2, so anything the
                // computation stores in element is visible to whoever created this lambda. The
                // built Ef.h_2 is returned.
                val reference = p3 as Ref.ObjectRef<Any?>
                val computation = af.b_2(resolver, member, reference)
                Ef.h_2(storage, computation)
            }
            22 -> {
                val videoView = p1 as BaseVideoView
                // Toggles playback. A playing view cancels the controller's update job, if there
                // is one, and emits pause; a stopped view restarts the updates and emits play.
                // Either way, p3 receives the matching iconRes.
                val playing = videoView.isPlaying
                val controller = p2 as ComposeMediaController
                val iconRes: Int
                if (playing) {
                    val job = controller.updateJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    videoView.eventEmitter.emit("pause")
                    iconRes = 2131231386
                } else {
                    controller.startUpdates()
                    videoView.eventEmitter.emit("play")
                    iconRes = 2131231383
                }
                (p3 as W.A0_2).l(iconRes)
                Unit
            }
            23 -> {
                // Every measurable's layout data, null when its parent data is not an i1.k_2, is
                // added to p3's f, so f keeps one entry per measurable in order. For each non-null
                // one, its b block runs on a fresh scope, and then every task queued in scope.b
                // runs against the p2 state.
                val measurables = p1 as List<*>
                for (index in 0 until measurables.size) {
                    val parentData = (measurables[index] as F0.L_2).t()
                    val layoutData = if (parentData is i1.k_2) parentData else null
                    if (layoutData != null) {
                        val scope = i1.e_2(layoutData.a.a)
                        layoutData.b.invoke(scope)
                        val state = p2 as i1.s_2
                        for (task in scope.b as ArrayList<(Any?) -> Any?>) {
                            task.invoke(state)
                        }
                    }
                    (p3 as i1.o_2).f.add(layoutData)
                }
                Unit
            }
            24 -> {
                (p1 as CallbackDispatcher).invoke(ScreenEvent)
                Destinations.initial
                val route = (((p3 as W.R0_2<*>).value as List<*>).first() as Destination).route
                (p2 as MainNavigator).navigate(route, NavigationType.DEFAULT)
                Unit
            }
            25 -> {
                val shape = (p2 as x.p_2).d
                val drawScope: DrawScope = p3 as r0.c_2
                // Builds the outline for the current draw size, layout direction and density, then
                // stores it in the ObjectRef in p1, because that is the only way the result leaves
                // this branch.
                val outline = shape.createOutline(drawScope.size, drawScope.layoutDirection, drawScope)
                (p1 as Ref.ObjectRef<Any?>).element = outline
                Unit
            }
            26 -> {
                // Only a code exactly equal to USER_BLOCKED, case-sensitive, calls p2; any other
                // value calls p3.
                if ((p1 as ErrorResponse).code == "USER_BLOCKED") {
                    (p2 as () -> Any?).invoke()
                } else {
                    (p3 as () -> Any?).invoke()
                }
                Unit
            }
            27 -> {
                // Makes the same choice as branch 26, but with typed handler objects in place of
                // plain functions.
                if ((p1 as ErrorResponse).code == "USER_BLOCKED") {
                    (p2 as BlockedUserHandler).invoke()
                } else {
                    (p3 as FallbackErrorHandler).invoke()
                }
                Unit
            }
            28 -> {
                val node = p1 as z.k_2
                val queue = node.e
                // Resumes queued requests from the end of the vector, removing each with n, while
                // its rect is null or passes node.C, and stops at the first rect that fails. For
                // example, if the last two rects are null and the first fails C, two requests are
                // resumed and one stays.
                while ((queue.b as Y.d_2).l()) {
                    val requests = queue.b as Y.d_2
                    if (requests.k()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val lastIndex = requests.c - 1
                    val rect = (requests.a[lastIndex] as z.h_2).a.invoke() as o0.d_2?
                    if (if (rect == null) false else !node.C(rect, node.i)) {
                        break
                    }
                    (requests.n(requests.c - 1) as z.h_2).b.resumeWith(Result.success(Unit))
                }
                // node.h is cleared only when node.A() gives a rect that also passes C; then z's
                // result for the p3 value is stored in p2's e.
                if (node.h) {
                    val rect = node.A()
                    if (rect != null && node.C(rect, node.i)) {
                        node.h = false
                    }
                }
                val value = z.k_2.z(node, p3 as z.d_2)
                (p2 as z.d1_2).e = value
                Unit
            }
            else -> {
                val castContext = (p3 as CastDelegate).castContext
                // Follows the nullable options chain with ?. calls to the expanded controller
                // class name, then launches that activity from the p2 context through p1. A name
                // that matches no loadable class makes Class.forName throw ClassNotFoundException.
                val className = castContext?.castOptions?.castMediaOptions?.expandedControllerActivityClassName ?: ""
                val activityClass = Class.forName(className)
                val context = p2 as Context
                val intent = Intent(context, activityClass)
                (p1 as ActivityLauncher).invoke(intent)
                Unit
            }
        }
    }
}
