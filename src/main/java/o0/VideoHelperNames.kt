package o0

/** The width and height of a size packed as Compose packs it. */
object a_2 {
    @JvmStatic
    fun b(size: Long): Float = Float.fromBits((size shr 32).toInt())

    @JvmStatic
    fun c(size: Long): Float = Float.fromBits((size and 0xFFFFFFFFL).toInt())
}
