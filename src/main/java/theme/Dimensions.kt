package theme

import androidx.compose.runtime.Composer

/** The app's dimensions as compiled code reads them with the composer: a screen's horizontal padding, in dp. */
object Dimensions {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun horizontalPadding(composer: Composer): Float = 16f
}
