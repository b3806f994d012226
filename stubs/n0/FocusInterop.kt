/*
 * Stand-in for Compose UI's internal focus interop with Android views (shrunk n0): b_2 is a boxed
 * FocusDirection (a, its value), o_2 the focus results that a focus group's enter and exit give
 * (b: go on as usual, c: cancel), e_2 the conversions to and requests on Android views.
 */
package n0

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester

class b_2(@JvmField val a: Int)

@OptIn(ExperimentalComposeUiApi::class)
object o_2 {
    @JvmField
    val b = FocusRequester.Default

    @JvmField
    val c = FocusRequester.Cancel
}

object e_2 {
    /** Compose's FocusDirection values (Next 1 ... Exit 8) as Android's View.FOCUS_* directions; null for Enter and Exit. */
    fun K(direction: Int): Int? = when (direction) {
        1 -> View.FOCUS_FORWARD
        2 -> View.FOCUS_BACKWARD
        3 -> View.FOCUS_LEFT
        4 -> View.FOCUS_RIGHT
        5 -> View.FOCUS_UP
        6 -> View.FOCUS_DOWN
        else -> null
    }

    /** Asks the view to take focus from the given direction and area; whether it did. */
    fun F(view: View, direction: Int?, rect: Rect?): Boolean =
        if (direction == null) view.requestFocus() else view.requestFocus(direction, rect)
}

/** Compose's FocusManager (shrunk h_2); a clears its focus (app/replay/ActionInvoker.kt kind 16). */
interface h_2 : androidx.compose.ui.focus.FocusManager {
    companion object {
        fun a(manager: h_2) = manager.clearFocus()
    }
}
