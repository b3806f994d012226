package r0

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** ContentDrawScope (its members: app/ui/button/MultiStepNames.kt). */
typealias c_2 = ContentDrawScope

/** DrawScope.drawImage with defaults: the whole image drawn at the origin in [size] (a packed IntSize). */
object f_2 {
    @Suppress("UNUSED_PARAMETER")
    fun I(scope: DrawScope, image: ImageBitmap, srcOffset: Long, size: Long, dstOffset: Long, alpha: Float, colorFilter: ColorFilter?, style: Int, default: Int) =
        scope.drawImage(
            image,
            srcSize = IntSize(image.width, image.height),
            dstOffset = IntOffset.Zero,
            dstSize = IntSize((size shr 32).toInt(), (size and 0xFFFFFFFFL).toInt()),
            colorFilter = colorFilter,
        )
}
