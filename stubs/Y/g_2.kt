/* Stand-in for a shrunk class of the player SDK (Y.g_2): a pair that keeps its two parts, or (built with a
   capacity) the collection in which PlayerImpl keeps its event listeners. */
package Y

class g_2(val first: Any?, val second: Any?) {
    constructor(capacity: Int) : this(null, null)

    val items: MutableList<Any> = ArrayList()
}
