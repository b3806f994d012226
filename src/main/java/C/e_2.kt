package C

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** foundation-layout's WindowInsetsHolder under its shrunk name: the window's insets (f = the status bars). */
class e_2(@JvmField val f: WindowInsets) {
    companion object {
        private val statusBars: @Composable () -> WindowInsets = { WindowInsets.statusBars }

        /** WindowInsetsHolder.current(): the insets of the composition's window. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun e(composer: Composer): e_2 = e_2((statusBars as (Composer, Int) -> WindowInsets)(composer, 0))
    }
}
