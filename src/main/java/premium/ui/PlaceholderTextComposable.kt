/*
 * Renders one text item for a details screen, with the layout chosen by iconStyle and emptyIconKey
 * passed to every branch as the placeholder flag. Styles 0, 1, 4 and 5, and any other value, hand
 * the text to PlaceholderComposable, each with its own constant. Style 1 adds spacing after the
 * text. Styles 2 and 3 draw the text themselves and emit nothing at all for an empty string. Style
 * 3 also picks its component by screen width.
 */
package premium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.material.placeholder
import app1001.ui.compose.DescriptionText
import app1001.ui.compose.LocalAppColors
import app1001.ui.compose.PlaceholderComposable

@Composable
fun PlaceholderTextComposable(
    iconStyle: Int,
    textStyle: String,
    emptyIconKey: Boolean,
) {
    when (iconStyle) {
        0 -> {
            PlaceholderComposable(textStyle, 2131952499, emptyIconKey)
        }

        1 -> {
            PlaceholderComposable(textStyle, 2131951781, emptyIconKey)
            // Only style 1 adds DetailsInfoSpacing after the delegated text.
            Spacer(Modifier.height(DetailsInfoSpacing))
        }

        2 -> {
            // An empty subtitle skips its spacers too, so it leaves no gap.
            if (textStyle.length > 0) {
                Spacer(Modifier.height(DetailsSubtitleSpacing))
                // While emptyIconKey is true, the placeholder uses the theme placeholder colour at
                // half alpha. The text itself is textPrimary at 80% alpha.
                Text(
                    text = textStyle,
                    modifier =
                        Modifier
                            .padding(horizontal = DetailsHorizontalPadding)
                            .placeholder(
                                emptyIconKey,
                                color = (LocalAppColors.current.placeholder
                                    .copy(alpha = 0.5f)),
                            ),
                    color = (LocalAppColors.current.textPrimary
                        .copy(alpha = 0.8f)),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
                // The trailing 8.dp full-width spacer separates the subtitle from whatever
                // follows.
                Spacer(Modifier.fillMaxWidth().height(8.dp))
            }
        }

        3 -> {
            if (textStyle.length > 0) {
                Spacer(Modifier.height(DetailsDescriptionSpacing))
                // На узких экранах описание выводится отдельным компонентом
                if (LocalConfiguration.current.screenWidthDp <=
                    904
                ) {
                    // The check is inclusive: a width of 904 or 800 dp uses DescriptionText, while
                    // 905 dp and wider use the plain Text branch below.
                    DescriptionText(
                        Modifier
                            .fillMaxWidth()
                            .testTag("details_description")
                            .padding(horizontal = DetailsHorizontalPadding)
                            .placeholder(
                                emptyIconKey,
                                color = (LocalAppColors.current.placeholder
                                    .copy(alpha = 0.5f)),
                            ),
                        textStyle,
                    )
                } else {
                    // In the wide branch the text is 18.sp with a 28.sp line height and is
                    // ellipsized on overflow. Its placeholder colour equals the text colour,
                    // unlike in the subtitle branch.
                    Text(
                        text = textStyle,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .testTag("details_description")
                                .padding(horizontal = DetailsHorizontalPadding)
                                .placeholder(
                                    emptyIconKey,
                                    color = (
                                        LocalAppColors.current.textSecondary
                                    ),
                                ),
                        color = (LocalAppColors.current.textSecondary),
                        fontSize = 18.sp,
                        lineHeight = 28.sp,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }

        4 -> {
            PlaceholderComposable(textStyle, 2131951987, emptyIconKey)
        }

        5 -> {
            PlaceholderComposable(textStyle, 2131952497, emptyIconKey)
        }

        else -> {
            // Any iconStyle outside 0..5, negatives included, lands here.
            PlaceholderComposable(textStyle, 2131951958, emptyIconKey)
        }
    }
}
