/*
 * Stand-in for the Amplitude session replay SDK's registry of pre-draw trackers, by view tree
 * observer.
 */
package viewtree

import app.replay.PreDrawTracker
import java.util.concurrent.ConcurrentHashMap

class ViewTreeObservers(val kind: Int) {
    val observers: MutableMap<Int, PreDrawTracker> = ConcurrentHashMap()
}
