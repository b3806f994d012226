/*
 * Draws the contents of two buttons as reusable composables that run with a RowScope receiver,
 * choosing the layout by id. Id 0 shows an icon beside centered text, and any other id shows a
 * single themed text label. Both use 16 sp text and take their colors from LocalAppColors, so they
 * follow the current theme.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.ui.IconComposables
import app.player.ui.TextComposables
import app.ui.theme.LocalAppColors
import app1001.ui.compose.ComposeUtils
import mobile.app.R

class ButtonContentLambda(private val id: Int) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Any id other than 0 takes the text branch, so the 1 in TEXT_BUTTON_CONTENT is only one
        // of many values that select it.
        when(id) {
            0 -> {
                // The nested Row spaces icon and label 8 dp apart; the outer RowScope receiver is
                // not used.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = i0.b_2.k
                ) {
                    IconComposables.Icon(
                        painter = ComposeUtils.checkCircleIcon(iconRes = R.drawable.ic_cast_on_0),
                        contentDescription = null,
                        tint = LocalAppColors.current.ctaIconTint
                    )
                    TextComposables.Text(
                        text = stringResource(id = R.string.cast_expanded_dontCast),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = V0.A_2.d,
                            platformStyle = Q0.v_2()
                        )
                    )
                }
            }
            else -> {
                // Size and color are passed next to the style rather than built into it.
                val style = P.Q3_2.b.current.i
                val fontSize = 16.sp
                val color = LocalAppColors.current.textButtonColor
                TextComposables.Text(
                    text = stringResource(id = R.string.cast_expanded_cast),
                    color = color,
                    fontSize = fontSize,
                    style = style
                )
            }
        }
    }

    companion object {
        // Content of the detail call-to-action button.
        val CTA_CONTENT = ButtonContentLambda(0)
        // Content of the text button.
        val TEXT_BUTTON_CONTENT = ButtonContentLambda(1)
    }
}
