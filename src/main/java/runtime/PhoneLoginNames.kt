package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** Sets a value on the current node when it is new or changed (the runtime's Updater.set). */
object RuntimeHelpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setNodeValue(composer: Composer, value: Any?, setter: Any) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }

    /** LaunchedEffect(key, block) (PagerItemContent's channel page). */
    @JvmStatic
    fun launchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        RuntimeKt.LaunchedEffect(composer, key, block as Function2<Any?, Any?, Any?>)
    }
}

/** The index of the chosen item of a list, a state that recomposes its readers. */
class SelectedIndexState(initial: Int) : MutableIntState by mutableIntStateOf(initial) {
    fun currentIndex(): Int = intValue
}
