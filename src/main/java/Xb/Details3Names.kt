package Xb

/** Packs two ints into one Long, the first in the high half (a TextRange's packing). */
object a_2 {
    fun o(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
}
