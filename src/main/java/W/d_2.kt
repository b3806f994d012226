package W

import androidx.compose.runtime.Composer

/** Compose's Updater under its shrunk name. */
object d_2 {
    /** Updater.set: applies [block] with [value] to the current node when inserting or when the value changed. */
    @JvmStatic
    fun <V> W(composer: Composer, value: V, block: Function2<Any?, V, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
}
