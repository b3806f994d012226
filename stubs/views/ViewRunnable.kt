/*
 * Stand-in for the Bitmovin player SDK's surface-view task (app/ui/grid/CallbackDispatcher id 27):
 * hands the surface view to its callback's controller's surface listener when a function.
 */
package views

import android.view.View
import playerview.PlayerViewCallback

class ViewRunnable(val view: View, val kind: Int, val callback: PlayerViewCallback, val listener: Any) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (listener as? (View) -> Unit)?.invoke(view)
    }
}
