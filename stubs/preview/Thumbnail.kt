// Stand-in for the Bitmovin player SDK's Thumbnail (a tile of an image at a time range).
package preview

import android.net.Uri

data class Thumbnail(
    val start: Double,
    val end: Double,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val uri: Uri,
    val text: String,
)
