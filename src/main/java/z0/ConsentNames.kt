package z0

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The text-unit helpers under their shrunk name: V is Int.sp. */
object c_2 {
    @JvmStatic
    fun V(value: Int): TextUnit = value.sp
}
