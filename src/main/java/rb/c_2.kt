/*
 * A shrunk class that R8 merged: the size dimension that app/dimension's PixelSize and
 * UndefinedDimension extend, and the statics that app/playback/ads/AdTagCollector.kt calls on it
 * (I the screen's size, o the anchor offset of a value).
 */
package rb

import android.content.Context

abstract class c_2 {
    companion object {
        /** The screen's width and height in pixels. */
        @JvmStatic
        fun I(context: Context): Pair<Int, Int> =
            context.resources.displayMetrics.let { it.widthPixels to it.heightPixels }

        /** The offset whose anchor holds the value; null when none does. */
        @JvmStatic
        fun o(value: Any?, anchors: Map<*, *>): Float? =
            anchors.entries.firstOrNull { it.value == value }?.let { (it.key as Number).toFloat() }
    }
}
