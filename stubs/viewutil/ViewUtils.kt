/*
 * Stand-in for the Amplitude session replay SDK's view helpers: a root view is captured while it
 * is shown.
 */
package viewutil

import android.view.View

object ViewUtils {
    fun isCapturable(view: View): Boolean = view.isShown
}
