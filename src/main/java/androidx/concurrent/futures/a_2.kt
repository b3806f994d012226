package androidx.concurrent.futures

import androidx.work.WorkInfo

/**
 * The name of a WorkManager State kept as an int (see w.j_2).
 */
object a_2 {
    @JvmStatic
    fun F(state: Int): String = if (state == 0) "null" else WorkInfo.State.values()[state - 1].name
}
