package theme

import androidx.compose.ui.graphics.Color

/** Colour tokens shared outside the theme: the caption colour of the detail CTA's message (ui/CtaContent.kt). */
object AppColorTokens {
    val captionColor: Color = Color(0xFFB3B3B3)
}
