// ui-graphics' colour, brush and bitmap types under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses. Compiled code holds a Color as its packed Long value.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package graphics

typealias Brush = androidx.compose.ui.graphics.Brush

typealias ImageBitmap = androidx.compose.ui.graphics.ImageBitmap

/** The ImageBitmap that wraps an android.graphics.Bitmap. */
internal typealias AndroidImageBitmap = androidx.compose.ui.graphics.AndroidImageBitmap

/** Color's constants as packed values, and Color(value) from a packed value. */
object Color {
    @JvmField
    val Black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()

    @JvmField
    val Transparent: Long = androidx.compose.ui.graphics.Color.Transparent.value.toLong()

    @JvmField
    val Unspecified: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()

    operator fun invoke(value: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(value.toULong())
}

/** SolidColor of a packed colour value. */
fun SolidColor(value: Long): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(Color(value))

fun ShaderBrush(shader: android.graphics.Shader): androidx.compose.ui.graphics.ShaderBrush = androidx.compose.ui.graphics.ShaderBrush(shader)
