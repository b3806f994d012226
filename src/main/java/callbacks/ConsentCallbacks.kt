package callbacks

import androidx.compose.runtime.MutableState

/** No-argument callbacks merged by kind; kind 4 closes the country picker (its onDismiss hears false). */
class ForwardCallback(private val kind: Int, private val target: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            4 -> (target as (Any?) -> Any?).invoke(false)
        }
    }
}

/**
 * Callbacks on a flag, merged by kind: 16 and 19 show the settings dialog of the panel and the
 * options screen, 17 and 20 hide it.
 */
class StateCallback(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            16, 19 -> (state as MutableState<Boolean>).value = true
            17, 20 -> (state as MutableState<Boolean>).value = false
        }
    }
}
