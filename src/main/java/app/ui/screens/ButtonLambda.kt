/*
 * Draws a details top bar or its back button as one composable class. The top bar branch builds a
 * second instance with id 0 as its navigation icon, so both share one holder.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.button.DetailsButtons
import app.ui.theme.AppPalette

// id 0 draws the back button alone; any other id draws the top bar that hosts it.
class ButtonLambda(private val content: PlayerViewModelHolder, private val id: Int) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (id) {
            // The top bar passes id 0 for its icon, so this branch ends the nesting.
            0 -> DetailsButtons.HolderBackButton(content)
            else -> DetailsButtons.DetailsTopBar(
                modifier = C.f_2.j(Modifier),
                navigationIcon = ButtonLambda(content, 0),
                title = stringResource(2131951647),
                titleColor = AppPalette.TitleColor
            )
        }
    }
}
