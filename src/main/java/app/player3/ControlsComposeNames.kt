/*
 * The names that the player's controls composables (IconContent, ButtonIconContent,
 * ControlsContentLambda, ControlsIconLambda) call the app's theme, Compose and ComposeUtils by.
 */
package app.player3

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import app1001.ui.compose.ComposeUtils
import consent.ConsentComposables
import lambdas.composableAs
import theme.AppColors

/** The app's colours. */
val LocalAppColors = theme.LocalAppColors

/** What is drawn over the background (the player's icons): white on the app's dark background. */
val AppColors.onBackground: Color get() = Color.White

/** A drawable (a vector or a bitmap) as a painter. */
@Composable
fun vectorPainterResource(id: Int): Painter = painterResource(id)

/** The same, as ComposeUtils gives it. */
@Composable
fun ComposeUtils.Companion.vectorPainterResource(id: Int): Painter = painterResource(id)

/** An icon: the painter, scaled and tinted as asked. */
@Composable
fun IconImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) = Image(painter, contentDescription, modifier, contentScale = contentScale, colorFilter = colorFilter)

/** A node of its own in the semantics tree. */
fun Modifier.withSemantics(): Modifier = semantics {}

/** The icons' shared content scale. */
object IconTint {
    val contentScale: ContentScale = ContentScale.Fit
}

/** Shows the content while visible: ComposeUtils' sliding overlay. */
@Composable
fun ComposeUtils.Companion.VisibilityContainer(visible: Boolean, modifier: Modifier, content: @Composable () -> Unit) =
    SlideInOverlay(visible, modifier, composableAs(content), currentComposer, 0)

/** Kind 3 of ControlsIconLambda, which nothing builds: the player's state holds no consent, so it draws nothing. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun ConsentComposables.ConsentContent(uiState: PlayerViewState) = Unit
