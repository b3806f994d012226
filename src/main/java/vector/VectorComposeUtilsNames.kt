// compose-ui's ImageVector and its builder under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt clearIcon and painterResource) uses. The compiled parser
// works on the builder's group stack directly, which ImageVector.Builder keeps private, so the
// builder here keeps that stack itself and builds the real ImageVector from it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vector

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.VectorNode
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import lambdas.callComposable

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector

/** One open group of the builder: its transform, clip path and the children added so far. */
class GroupParams(
    var name: String = "",
    var rotate: Float = 0f,
    var pivotX: Float = 0f,
    var pivotY: Float = 0f,
    var scaleX: Float = 1f,
    var scaleY: Float = 1f,
    var translationX: Float = 0f,
    var translationY: Float = 0f,
    var clipPathData: List<*> = emptyList<PathNode>(),
    var children: MutableList<VectorNode> = mutableListOf(),
) {
    /** The compiled constructor: a set bit 9 in [defaults] starts with no children. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        name: String, rotate: Float, pivotX: Float, pivotY: Float, scaleX: Float, scaleY: Float,
        translationX: Float, translationY: Float, clipPathData: List<*>, defaults: Int,
    ) : this(name, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData, mutableListOf())

    fun asVectorGroup(): androidx.compose.ui.graphics.vector.VectorGroup =
        VectorGroup(name, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData, children)
}

/**
 * ImageVector.Builder: sizes in dp, the tint as a packed colour and the blend mode as its number.
 * A set bit 0 in [defaults] leaves the name empty; bits 5 and 6 leave the tint unspecified and the
 * blend mode SrcIn. The root group is on the stack from the start.
 */
class ImageVectorBuilder(
    name: String?,
    private val defaultWidth: Float,
    private val defaultHeight: Float,
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    tint: Long,
    tintBlendMode: Int,
    private val autoMirror: Boolean,
    defaults: Int,
) {
    private val name: String = if (defaults and 1 != 0 || name == null) "" else name
    private val tint: Color = if (defaults and 32 != 0) Color.Unspecified else Color(tint.toULong())
    private val tintBlendMode: BlendMode = if (defaults and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode)
    private val root = GroupParams()

    /** The open groups, root first; children go to the last. */
    val groupStack = arrayListOf(root)

    /** True once build has run: a builder makes one ImageVector. */
    var isConsumed = false
        private set

    /** Closes every group still open and makes the ImageVector. */
    fun build(): ImageVector {
        check(!isConsumed) { "ImageVector.Builder is single use, create a new instance to create a new ImageVector" }
        while (groupStack.size > 1) {
            val group = groupStack.removeAt(groupStack.size - 1)
            groupStack[groupStack.size - 1].children.add(group.asVectorGroup())
        }
        val vector = ImageVector(
            name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, root.asVectorGroup(), tint, tintBlendMode,
            autoMirror,
        )
        isConsumed = true
        return vector
    }

    companion object {
        /** addPath(pathData, fill): a path filled with [fill], with the other attributes at their defaults. */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, pathData: List<*>, fill: Brush?) {
            check(!builder.isConsumed) { "ImageVector.Builder is single use, create a new instance to create a new ImageVector" }
            builder.groupStack[builder.groupStack.size - 1].children.add(
                VectorPath("", pathData, 0, fill, 1f, null, 1f, 0f, 0, 0, 4f, 0f, 1f, 0f),
            )
        }
    }
}

/** VectorGroup(name, rotation, pivot, scale, translation, clipPathData, children). */
@Suppress("UNCHECKED_CAST")
fun VectorGroup(
    name: String, rotate: Float, pivotX: Float, pivotY: Float, scaleX: Float, scaleY: Float, translationX: Float,
    translationY: Float, clipPathData: List<*>, children: List<*>,
): androidx.compose.ui.graphics.vector.VectorGroup = androidx.compose.ui.graphics.vector.VectorGroup(
    name, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData as List<PathNode>,
    children as List<VectorNode>,
)

/** VectorPath with its fill type, stroke cap and stroke join given by their numbers. */
@Suppress("UNCHECKED_CAST")
fun VectorPath(
    name: String, pathData: List<*>, fillType: Int, fill: Brush?, fillAlpha: Float, stroke: Brush?, strokeAlpha: Float,
    strokeLineWidth: Float, strokeLineCap: Int, strokeLineJoin: Int, strokeLineMiter: Float, trimPathStart: Float,
    trimPathEnd: Float, trimPathOffset: Float,
): androidx.compose.ui.graphics.vector.VectorPath = androidx.compose.ui.graphics.vector.VectorPath(
    name, pathData as List<PathNode>, PathFillType(fillType), fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth,
    StrokeCap(strokeLineCap), StrokeJoin(strokeLineJoin), strokeLineMiter, trimPathStart, trimPathEnd, trimPathOffset,
)

object VectorPainters {
    @JvmStatic
    fun rememberVectorPainter(image: ImageVector, composer: Composer): VectorPainter =
        callComposable(composer) { rememberVectorPainter(image) }
}
