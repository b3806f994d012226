package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes as compiled code builds them. */
object Units {
    @JvmStatic
    fun sp(value: Int): TextUnit = value.sp
}
