/*
 * Stand-in for the player SDK's bandwidth estimator builder (shrunk C0.d_2), as
 * app/collect/DependencyFactory.kt kind 18 fills it: a is the minimum bytes transferred, b the
 * bandwidth statistic, c the clock.
 */
package C0

class d_2 {
    @JvmField var a: Long = 0L
    @JvmField var b: U2.a_2? = null
    @JvmField var c: androidx.media3.common.util.Clock? = null
}
