/*
 * Draws one of four fixed icons chosen by the tag given at construction, and the instance is
 * called like a composable. The tag picks both the vector resource and how it is rendered: tinted
 * with the theme's onBackground colour, with semantics, plain, or with a shared content scale. No
 * icon has a content description.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import mobile.app.R

class IconContent(val tag: Int) {

    @Composable
    operator fun invoke() {
        val painter = when (tag) {
            0 -> vectorPainterResource(R.drawable.spinner)
            1 -> vectorPainterResource(R.drawable.play_circle)
            2 -> vectorPainterResource(R.drawable.baseline_ac_unit_24)
            else -> vectorPainterResource(R.drawable.baseline_fullscreen_24)
        }
        if (tag == 0) {
            val appColors = LocalAppColors.current
            IconImage(
                painter = painter,
                contentDescription = null,
                colorFilter = ColorFilter.tint(appColors.onBackground),
            )
        } else if (tag == 1) {
            IconImage(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.withSemantics(),
            )
        } else if (tag == 2) {
            IconImage(
                painter = painter,
                contentDescription = null,
            )
        } else {
            // Any tag other than 0, 1 or 2, including negative ones, ends up here.
            IconImage(painter = painter, contentDescription = null, contentScale = IconTint.contentScale)
        }
    }
}
