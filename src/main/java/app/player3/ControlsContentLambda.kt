/*
 * Composable wrapper that shows or hides its content by the visible flag. Variant 0 uses the
 * controls container and any other variant uses the general visibility container, each given the
 * same flag, modifier and content.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.controls.ControlsVisibility
import app1001.ui.compose.ComposeUtils

class ControlsContentLambda(val visible: Boolean,val modifier: Modifier,val content: @Composable() () -> Unit,val variant: Int):@Composable () -> Unit {
       @Composable
       override fun invoke() {
           when (variant) {
               0 -> ControlsVisibility.ControlsContainer(visible, modifier, content)
               else -> ComposeUtils.VisibilityContainer(visible, modifier, content)
           }
       }
}
