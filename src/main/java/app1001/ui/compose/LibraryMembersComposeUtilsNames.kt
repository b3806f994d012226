// Members that ComposeUtils reads on library and theme types under other names; they sit in
// ComposeUtils' own package, where its code sees them without an import.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app1001.ui.compose

import android.util.TypedValue
import androidx.collection.MutableIntObjectMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import graphics.ColorUtils
import lazy.LazyItem
import rescache.ImageVectorCache
import rescache.ImageVectorEntries
import rescache.ResourceIdCache
import rescache.TypedValueMap
import theme.AppColors
import theme.AppTypography
import theme.ThemeLocals

/** Color(argb): an ARGB int as a packed colour value (graphics.ColorUtils, beside its shapes). */
fun ColorUtils.fromArgb(argb: Int): Long = Color(argb).value.toLong()

/** The colour of text drawn over the background. */
fun AppColors.text(): Color = Color.White

/** The background colour, as compiled code reads it. */
fun AppColors.background(): Color = background

/**
 * These colours with a page's colours laid over them: each entry of [colorsMap] whose key names one
 * of the colours (background, selectedBackground, dividerColor) replaces it with its ARGB value.
 */
fun AppColors.withPageColors(colorsMap: Map<String, Int>): AppColors = copy(
    background = colorsMap["background"]?.let { Color(it) } ?: background,
    selectedBackground = colorsMap["selectedBackground"]?.let { Color(it) } ?: selectedBackground,
    dividerColor = colorsMap["dividerColor"]?.let { Color(it) } ?: dividerColor,
)

/** The theme's typography local, beside LocalAppColors. */
val ThemeLocals.LocalAppTypography: ProvidableCompositionLocal<AppTypography> get() = theme.LocalAppTypography

/** The id cache's private map from resource id to resolved TypedValue. */
@Suppress("UNCHECKED_CAST")
internal val ResourceIdCache.typedValues: TypedValueMap
    get() = TypedValueMap(
        ResourceIdCache::class.java.getDeclaredField("resIdPathMap").apply { isAccessible = true }.get(this)
            as MutableIntObjectMap<TypedValue>,
    )

/** The vector cache's entries, through its own get and set. */
internal val ImageVectorCache.entries: ImageVectorEntries get() = ImageVectorEntries(this)

/** The item's size packed as width in the high 32 bits and height in the low 32. */
val LazyItem.packedSize: Long get() = size.packedValue
