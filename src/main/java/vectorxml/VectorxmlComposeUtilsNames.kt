// compose-ui's vector-XML parser state and styleables under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt painterResource) uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vectorxml

import android.content.res.TypedArray
import androidx.compose.ui.graphics.vector.PathParser
import org.xmlpull.v1.XmlPullParser

/**
 * The vector parser's state as compiled code uses it: the XML parser, the shared path parser, the
 * named attribute reads, and the changing configurations gathered from each TypedArray read
 * (updateConfig, which compose-ui keeps private, adds them to the parser's config).
 */
internal class AndroidVectorParser(xmlParser: XmlPullParser) {
    private val parser = androidx.compose.ui.graphics.vector.compat.AndroidVectorParser(xmlParser)

    val xmlParser: XmlPullParser get() = parser.xmlParser

    val pathParser: PathParser get() = parser.pathParser

    fun updateConfig(resConfig: Int) {
        parser.config = parser.config or resConfig
    }

    fun getNamedFloat(typedArray: TypedArray, attrName: String, resId: Int, defaultValue: Float): Float =
        parser.getNamedFloat(typedArray, attrName, resId, defaultValue)
}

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
