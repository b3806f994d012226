/* Stand-in for Compose UI's modifier nodes under shrunk names (x.O_2, x.p0_2), as app/replay/ActionInvoker.kt kinds 12-13 read them: a node and its two measured values. */
package x

class O_2

class Measured(val value: Float) {
    fun k(): Float = value
}

class p0_2(val e: Measured, val f: Measured) {
    val density: Float = 1f
}
