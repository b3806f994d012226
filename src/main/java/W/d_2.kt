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

    /** CompositionLocalProvider(value, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(value: androidx.compose.runtime.ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
        val provider: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.runtime.CompositionLocalProvider(value) {
                (content as (Composer, Int) -> Any?)(androidx.compose.runtime.currentComposer, 0)
            }
        }
        (provider as (Composer, Int) -> Unit)(composer, 0)
    }
}
