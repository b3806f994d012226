/* Stand-in for the channel (shrunk Vf.k_2) that app/replay/ActionInvoker.kt kind 8 sends to: it keeps what it is sent. */
package Vf

class k_2 {
    val sent = mutableListOf<Any?>()

    fun b(value: Any?) {
        sent += value
    }
}
