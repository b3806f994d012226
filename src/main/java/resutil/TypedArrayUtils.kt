// androidx.core's TypedArrayUtils, as the vector-XML parser in compiled code
// (app1001/ui/compose/ComposeUtils.kt painterResource) calls it.
package resutil

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import org.xmlpull.v1.XmlPullParser

object TypedArrayUtils {
    /** The attributes of [styleable] from [set], resolved against [theme] when there is one. */
    @JvmStatic
    fun obtainAttributes(resources: Resources, theme: Resources.Theme?, set: AttributeSet, styleable: IntArray): TypedArray =
        androidx.core.content.res.TypedArrayUtils.obtainAttributes(resources, theme, set, styleable)

    /** Whether the element at [parser] carries the android: attribute [name]. */
    @JvmStatic
    fun hasAttribute(parser: XmlPullParser, name: String): Boolean = androidx.core.content.res.TypedArrayUtils.hasAttribute(parser, name)

    /** The vector's tint (attribute "tint", index 1) as a colour state list, or null. */
    @JvmStatic
    fun namedColorStateList(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList? =
        androidx.core.content.res.TypedArrayUtils.getNamedColorStateList(array, parser, theme, "tint", 1)

    /** The attribute [name] at [index] as a complex colour (a gradient shader or a plain colour), 0 when absent. */
    @JvmStatic
    fun getNamedComplexColor(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, name: String, index: Int): ComplexColorCompat =
        androidx.core.content.res.TypedArrayUtils.getNamedComplexColor(array, parser, theme, name, index, 0)
}
