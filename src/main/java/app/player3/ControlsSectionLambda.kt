/*
 * Composable that draws either the main player controls or an options panel from one set of
 * loosely typed arguments. Variant 0 casts subject, first and second to the view state, progress
 * state and painter, and casts third and fourth to click callbacks. Any other variant casts
 * subject to a string and first through fourth to option items. An argument of the wrong type, or
 * null, for the chosen variant makes the cast throw when the composable runs.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.model.OptionItem
import app.options.OptionComposables
import app.player5.PlayerControls

// position is only passed on for the options panel variant
class ControlsSectionLambda(val variant: Int,val modifier: Modifier,val onClick: ActionCallback,val onAction: ActionFunction,val onChange: ActionFunction,val subject: Any?,val first: Any?,val second: Any?,val third: Any?,val fourth: Any?,val position: Int = 0) : @Composable () -> Unit {
         @Composable
         override fun invoke() {
             when (variant) {
                 0 -> PlayerControls(modifier,subject as PlayerViewState,first as ProgressState,second as Painter,onClick,third as ActionCallback,fourth as ActionCallback,onAction,onChange)
                 else -> OptionComposables.OptionsPanel(modifier,subject as String,first as OptionItem,second as OptionItem,third as OptionItem,fourth as OptionItem,onClick,onAction,onChange,position)
             }
         }
      }
