/*
 * Stand-in for Compose UI's internal node owner (the AndroidComposeView that hosts a composition,
 * shrunk H0): its focus owner, and e_2.s, which gives a focus group node's owner.
 */
package H0

interface Owner {
    val focusOwner: Any
}

object e_2 {
    fun s(node: g1.m): Owner = node.owner

    /** A composition local's value at a node (app/replay/ActionInvoker.kt kind 12): none here. */
    fun i(node: x.O_2, local: Any?): Any? = null

    /** A node's layout node (app/replay/ActionInvoker.kt kind 13). */
    fun r(node: x.p0_2): x.p0_2 = node
}
