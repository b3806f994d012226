/*
 * Short aliases that let shrunk-name callers use two Compose graphics types.
 */
package p0

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap

/** ColorFilter and ImageBitmap. */
typealias m = ColorFilter
typealias G_2 = ImageBitmap
