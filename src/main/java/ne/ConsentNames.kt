package ne

/** The collection helpers under their shrunk name. */
object n_2 {
    /** The list's element at index, or null when the list is null or has none there. */
    @JvmStatic
    fun w0(index: Int, list: List<*>?): Any? = list?.getOrNull(index)

    /** toList: a copy of the elements in iteration order. */
    @JvmStatic
    fun a1(iterable: Iterable<*>): List<*> = iterable.toList()
}
