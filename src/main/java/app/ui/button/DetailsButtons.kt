/*
 * Builds detail-screen top bars out of composable slots. LabeledButton puts a leading icon, a text
 * label and an optional trailing icon into the title slot, then passes everything to
 * DetailsButtonLayout. DetailsButtonLayout only adds an empty default navigation icon before
 * calling DetailsButton. DetailsButton draws a Surface with the given colors and elevation around
 * one vertically centered Row. BackButton is a separate arrow icon button.
 */
package app.ui.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.foreground

/**
 * Height of the bars used on detail screens.
 */
val DetailsBarHeight = 56.dp

/**
 * Subtracted from 16.dp and 72.dp below, so the two modifiers receive 12.dp and 68.dp.
 */
private val HorizontalInset = 4.dp

private val StartInsetModifier = Modifier.p(16.dp - HorizontalInset)

private val IconSlotModifier = Modifier.fillMaxWidth().p(72.dp - HorizontalInset)

/**
 * Surface hosting a row with a navigation icon, a title and actions.
 */
@Composable
fun DetailsButton(
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = LocalAppColors.current.foreground,
    title: @Composable RowScope.() -> Unit,
    navigationIcon: @Composable RowScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit,
    elevation: Dp = 0.dp
) {
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The slots are emitted in this fixed order, so the navigation icon always comes first
            // and the actions last, all in one Row with no spacing between them.
            navigationIcon()
            title()
            actions()
        }
    }
}

/**
 * Back button used in detail screen top bars.
 */
@Composable
fun BackButton(onClick: () -> Unit) {
    // Padding comes before testTag in the chain, so the tag is attached to the padded node.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .testTag("details_back_button")
    ) {
        // A null description gives accessibility services no label for the arrow.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null
        )
    }
}

/**
 * Labeled button with a leading icon, a text label and an optional trailing icon.
 */
@Composable
fun LabeledButton(
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = LocalAppColors.current.foreground,
    icon: @Composable () -> Unit,
    label: String,
    trailingIcon: (@Composable () -> Unit)? = null,
    content: @Composable RowScope.() -> Unit = {},
    elevation: Dp = 0.dp,
    labelColor: Color = LocalAppColors.current.foreground
) {
    // No navigationIcon is passed, so the empty default is used. The label takes labelColor, which
    // is separate from contentColor, and a null trailingIcon is skipped.
    DetailsButtonLayout(
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        title = {
            icon()
            Text(text = label, color = labelColor)
            trailingIcon?.invoke()
        },
        actions = content,
        elevation = elevation
    )
}

/**
 * [DetailsButton] with an empty navigation icon by default.
 */
@Composable
fun DetailsButtonLayout(
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = LocalAppColors.current.foreground,
    title: @Composable RowScope.() -> Unit,
    navigationIcon: @Composable RowScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit,
    elevation: Dp = 0.dp
) {
    // Arguments are passed by position, so they must stay in DetailsButton's parameter order.
    // Title, navigationIcon and actions all share one type, so swapping them would still compile
    // but would move the slots.
    DetailsButton(modifier, containerColor, contentColor, title, navigationIcon, actions, elevation)
}

fun Modifier.detailsModifier(): Modifier = composed { this }
