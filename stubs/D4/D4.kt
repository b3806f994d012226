/* Stand-in for the library receiver (shrunk D4.e_2) that app/replay/ActionInvoker.kt kinds 14-15 send selection events to: it keeps them. */
package D4

object e_2 {
    val events = mutableListOf<Any?>()

    fun a(event: Any?) {
        events += event
    }
}
