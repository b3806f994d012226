/*
 * Stand-in for Compose UI's internal focus group of an embedded Android view (shrunk g1): m is the
 * group's node (the hosted view, the host that owns it and a, the child that last held focus), k_2
 * the helpers that read the node's view, the focused area and whether a view lies inside another.
 */
package g1

import android.graphics.Rect
import android.view.View

class m(val view: View, val owner: H0.Owner) {
    @JvmField
    var a: View? = null
}

object k_2 {
    fun c(node: m): View = node.view

    /** The view's bounds in the host view's coordinates. */
    fun b(focusOwner: Any, hostView: View, view: View): Rect {
        val host = IntArray(2)
        val own = IntArray(2)
        hostView.getLocationInWindow(host)
        view.getLocationInWindow(own)
        val left = own[0] - host[0]
        val top = own[1] - host[1]
        return Rect(left, top, left + view.width, top + view.height)
    }

    /** Whether other is view itself or one of its descendants. */
    fun a(view: View, other: View): Boolean {
        var current: Any? = other
        while (current is View) {
            if (current === view) return true
            current = current.parent
        }
        return false
    }
}
