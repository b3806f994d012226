/*
 * Collects longs in a growable array and builds an unsigned array from a copy trimmed to size.
 */
package collections

class LongList : PrimitiveList() {
    lateinit var values: LongArray
    @JvmField
    var size = 0
    override fun getSize(): Int = size

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun build(): Any {
        return values.copyOf(size).asULongArray()
    }

    override fun ensureCapacity(atLest: Int) {
        if (values.size < atLest) {
            // Doubles when that is enough: 10 slots asked to hold 12 become 20.
            values = values.copyOf(
                atLest.coerceAtLeast(values.size * 2)
            )
        }
    }
}
