// Stand-in for a shrunk collection of the player SDK (its PlayerImpl keeps its event listeners in one of the given capacity).
package Y

class g_2(capacity: Int) {
    val items: MutableList<Any> = ArrayList(capacity)
}
