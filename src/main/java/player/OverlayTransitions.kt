package player

/** The player overlays' slide offsets: they enter from, and leave towards, their full height below. */
object OverlayTransitions {
    @JvmField
    val enterOffset: (Int) -> Int = { height -> height }

    @JvmField
    val exitOffset: (Int) -> Int = { height -> height }
}
