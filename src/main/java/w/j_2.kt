package w

/**
 * The shrunk build keeps WorkManager's State as an int, 1 to 6 for ordinals 0 to 5 and 0 for null.
 */
object j_2 {
    @JvmStatic
    fun f(state: Int): Int {
        if (state == 0) throw NullPointerException("State is null")
        return state - 1
    }
}
