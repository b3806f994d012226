package fonts

import androidx.compose.ui.text.font.FontWeight

/** FontWeight's constants as compiled code reads them. */
object FontWeights {
    val bold = FontWeight.Bold
    val medium = FontWeight.Medium
}
