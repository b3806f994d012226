/*
 * Renders a details top bar or its back button from one click callback. The callback is handed
 * unchanged to the nested back button, so tapping it runs the same action.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.button.DetailsButtons

// id 0 draws the back button alone; any other id draws the top bar that hosts it.
class ActionLambda(private val action: () -> Unit, private val id: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (id) {
            // Only this button receives the action; the top bar itself gets no callback.
            0 -> DetailsButtons.BackButton(onClick = action)
            else -> DetailsButtons.DetailsTopBar(
                modifier = C.f_2.j(Modifier),
                navigationIcon = ActionLambda(action, 0),
                title = stringResource(2131951657)
            )
        }
    }
}
