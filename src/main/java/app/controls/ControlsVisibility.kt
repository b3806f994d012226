package app.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The player controls' container (ControlsContentLambda kind 0). */
object ControlsVisibility {
    /** Shows the controls while visible, fading them in and out. */
    @Composable
    fun ControlsContainer(visible: Boolean, modifier: Modifier, content: @Composable () -> Unit) {
        AnimatedVisibility(visible, modifier, enter = fadeIn(), exit = fadeOut()) { content() }
    }
}
