/* Stand-in for the Bitmovin player SDK's polling parts (package polling), as the player graphs call it. */
package polling

import java.util.Timer
import java.util.TimerTask

class PollerDependencies(val handle: Any? = null)
/** The player's clock synchronisation service (ServiceFactory2 kind 15): keeps the callback, the targets and the timer it is given. */
class PeriodicPoller : clock.ClockSynchronizationService() {
    var callback: callbacks.PollCallback? = null
    var items: List<Any>? = null
    var timer: Timer? = null
}
class PollTask(val callback: callbacks.PollCallback, val items: List<Any>?) : TimerTask() {
    override fun run() {}
}
