/* Stand-in for the Compose composition local (shrunk F0.V_2.a) that app/replay/ActionInvoker.kt kind 12 reads. */
package F0

object V_2 {
    val a: Any? = null
}
