/*
 * Stand-in for Compose foundation's internal scroll/drag receiver (shrunk z.d0_2) that
 * app/ui/grid/CallbackDispatcher ids 8 and 9 hand a delta to; no app class builds one.
 */
package z

fun interface d0_2 {
    fun a(delta: Float): Any?
}
