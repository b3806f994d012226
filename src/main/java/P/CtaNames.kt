@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package P

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal

/** Material3's Typography under its shrunk name. */
typealias P3_2 = Typography

/** Material3's LocalTypography under its shrunk name. */
object Q3_2 {
    @JvmField
    val b: ProvidableCompositionLocal<Typography> = LocalTypography
}

/** Three group ends in a row (a row's content group, its node, the enclosing group): true ends a node. */
object K1_2 {
    @JvmStatic
    fun v(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        for (isNode in booleanArrayOf(first, second, third)) {
            if (isNode) composer.endNode() else composer.endReplaceGroup()
        }
    }
}
