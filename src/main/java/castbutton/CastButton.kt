/*
 * The cast button of the player screen's top bar (app/player4/VideoPlayerHelper.kt): a button view
 * that runs the click action it is given (the login, or the content dialog), laid out in the
 * screen's direction, and the connected-cast status icon with its state.
 */
package castbutton

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import castsession.CastUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import playback.PlaybackActions

/** The cast button's state as the cast session reports it. */
class CastButtonState(val uiState: StateFlow<CastUiState>)

/** The cast button's view: a button that runs the click action, or does nothing without one. */
fun createMediaRouteButton(context: Context, strings: Map<String, String>, layoutDirection: LayoutDirection, onClick: (() -> Unit)?): View =
    ImageButton(context).also { updateMediaRouteButton(it, strings, layoutDirection, onClick) }

/** Lays the button out in the screen's direction and gives it the current click action. */
fun updateMediaRouteButton(button: View, strings: Map<String, String>, layoutDirection: LayoutDirection, onClick: (() -> Unit)?) {
    button.layoutDirection = if (layoutDirection == LayoutDirection.Rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    button.setOnClickListener(onClick?.let { action -> View.OnClickListener { action() } })
}

/** The connected-cast icon: a dot in the accent colour on its ring over the background tint. */
@Composable
fun CastStatusContent(
    modifier: Modifier,
    backgroundTint: Color,
    contentTint: Color,
    action: PlaybackActions,
    context: Context,
    state: CastButtonState,
    accentColor: Color,
    accentOverlay: Color,
    castState: State<CastUiState>,
    scope: CoroutineScope,
) {
    Box(modifier.size(36.dp).background(backgroundTint, CircleShape)) {
        Box(Modifier.size(24.dp).background(accentOverlay, CircleShape)) {
            Box(Modifier.size(12.dp).background(accentColor, CircleShape))
        }
    }
}
