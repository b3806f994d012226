package Y4

/** The event that the detail's subscribe action sends before it opens the subscription: the event itself is its only value. */
object G_2 {
    @JvmField
    val a: G_2 = G_2
}
