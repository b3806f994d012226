package P

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Material's minimum size of an icon slot (premium/ui/ContentWrapperComposable slot 1). */
object g1_2 {
    val a: Dp = 48.dp
}
