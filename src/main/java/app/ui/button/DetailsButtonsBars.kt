package app.ui.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.LocalAppColors
import theme.foreground

/**
 * The detail screens' bars as members of one object (app/ui/screens ActionLambda and ButtonLambda, premium/ui
 * PremiumScreenComposable call them so); they draw through this package's DetailsButton and BackButton.
 */
object DetailsButtons {
    @Composable
    fun BackButton(onClick: () -> Unit) = app.ui.button.BackButton(onClick)

    /** The back button over a holder's back action (app/ui/screens/ButtonLambda). */
    @Composable
    fun HolderBackButton(holder: app.ui.screens.PlayerViewModelHolder) = app.ui.button.BackButton(holder)

    /** A top bar: the navigation icon, then the title. */
    @Composable
    fun DetailsTopBar(
        modifier: Modifier = Modifier,
        navigationIcon: @Composable () -> Unit,
        title: String,
        titleColor: Color = LocalAppColors.current.foreground,
    ) = DetailsButtonLayout(
        modifier = modifier,
        title = { Text(text = title, color = titleColor) },
        navigationIcon = { navigationIcon() },
        actions = {},
    )

    /** An action row: the text slot, then the content slot. */
    @Composable
    fun ButtonBar(
        modifier: Modifier = Modifier,
        text: @Composable RowScope.() -> Unit,
        content: @Composable RowScope.() -> Unit,
    ) = Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        text()
        content()
    }
}
