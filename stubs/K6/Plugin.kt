/*
 * Stand-in for the Amplitude analytics client's plugin types, under the shrunk names the app's
 * copy of the session replay plugin uses: a_2 is a plugin, j_2 its type, l_2 the timeline that
 * holds the client a plugin is attached to (b).
 */
package K6

enum class j_2 { Enrichment, Destination }

open class l_2 {
    var b: s6.c_2? = null
}

abstract class a_2 {
    abstract val type: j_2
    val b = l_2()

    /** Attaches the plugin to a client. */
    open fun a(amplitude: s6.c_2) {}

    /** Sets the plugin up when it is added to a client. */
    open fun b(amplitude: s6.c_2) {
        a(amplitude)
        b.b = amplitude
    }

    /** Flushes what the plugin holds. */
    open fun d() {}

    abstract fun e(): s6.c_2
}
