// compose-ui's vector-XML parser state and styleables under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt painterResource) uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vectorxml

internal typealias AndroidVectorParser = androidx.compose.ui.graphics.vector.compat.AndroidVectorParser

/** The styleable attribute arrays of a vector drawable's elements. */
internal object AndroidVectorResources {
    @JvmField
    val STYLEABLE_VECTOR: IntArray = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TYPE_ARRAY

    @JvmField
    val STYLEABLE_GROUP: IntArray = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP

    @JvmField
    val STYLEABLE_PATH: IntArray = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH

    @JvmField
    val STYLEABLE_CLIP_PATH: IntArray = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_CLIP_PATH
}
