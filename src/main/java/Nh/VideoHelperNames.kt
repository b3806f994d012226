package Nh

/** A size packed as Compose packs it (width in the high 32 bits, height in the low). */
fun b_2.f(width: Float, height: Float): Long =
    (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
