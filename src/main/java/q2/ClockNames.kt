package q2

/** media3's Clock under its shrunk name: a is the system clock (Clock.DEFAULT). */
object t_2 {
    @JvmField
    val a: androidx.media3.common.util.Clock = androidx.media3.common.util.Clock.DEFAULT
}
