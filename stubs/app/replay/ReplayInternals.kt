/*
 * Stand-in for the Amplitude session replay SDK's internals that the app's copies of its files in
 * app/replay use: the serialised node base and its types, a view's mask entry (whether it is
 * masked, when decided, how long it may be reused), the pre-draw tracker of a view tree, and the
 * snapshot sources and snapshots that SnapshotFactory builds.
 */
package app.replay

import android.view.View
import android.view.ViewTreeObserver
import com.google.gson.annotations.SerializedName
import viewtree.ViewTreeObservers

typealias ReplayLogger = replay.SessionReplayLogger

enum class NodeType { DOCUMENT, DOCUMENT_TYPE, ELEMENT, TEXT }

open class ReplayNode(@SerializedName("id") val id: Int, @SerializedName("type") val type: NodeType)

enum class MaskMode { NORMAL, DEFAULT, VAGUE, REDUCED_FREQUENCY, DENSE_FREQUENCY }

class MaskEntry(
    val view: View,
    val logger: ReplayLogger,
    val bitmapPool: BitmapPool,
    val shouldMask: Boolean,
    val createdAt: Long,
    val mode: MaskMode? = null,
    val reuseWindowMs: Long = 0L,
)

class MaskState(val enabled: Boolean)

/** Marks the views of a tree as pending paint on each pre-draw. */
class PreDrawTracker(val view: View) : ViewTreeObserver.OnPreDrawListener {
    val pendingViewIds: MutableSet<Int> = java.util.Collections.synchronizedSet(mutableSetOf())

    override fun onPreDraw(): Boolean {
        pendingViewIds += view.hashCode()
        return true
    }
}

/** Drops a tree's tracker when its view is detached. */
class ImaDependencyCreator(
    val view: View,
    val tracker: PreDrawTracker,
    val observers: ViewTreeObservers,
    val key: Int,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnPreDrawListener(tracker)
        observers.observers.remove(key)
        v.removeOnAttachStateChangeListener(this)
    }
}

class SnapshotSource(
    val logger: ReplayLogger,
    val options: Lazy<Any?>,
    val maskResolver: ViewMaskResolver,
    val textStyleCache: MutableMap<Any, Any?>,
)

class DomSnapshot(val logger: ReplayLogger, val maskResolver: ViewMaskResolver, val textStyleCache: MutableMap<Any, Any?>, val options: Any?)

class ViewSnapshot(val logger: ReplayLogger, val maskResolver: ViewMaskResolver, val options: Any?)

/** An event sink (CallbackDispatcher id 1 hands it an event's payload). */
class Z_2(val a: (Any?) -> Any?)

/** An event serialiser (CallbackDispatcher id 2 writes an event as JSON with it). */
class l0_2(val a: com.google.gson.Gson)
