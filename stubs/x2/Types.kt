/* Stand-in for the player SDK's reading-period tracker (x2.q) and its base over a clock (x2.j_2). */
package x2

interface q {
    fun f(accountId: Int, g: P2.G_2)
}

open class j_2(val clock: androidx.media3.common.util.Clock)
