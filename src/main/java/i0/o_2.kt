package i0

import androidx.compose.ui.Modifier

/** The empty Modifier under its shrunk name. */
object o_2 {
    @JvmField
    val a: Modifier = Modifier
}
