/*
 * Composable that always draws the auto-play section, passing on the player view state, the value
 * callback and the modifier it was built with.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player5.AutoPlaySection

class SeekBarContentLambda(val uiState: PlayerViewState, val onValue: ActionFunction, val modifier: Modifier, val variant: Int) : @Composable () -> Unit
    {     @Composable
    override fun invoke() {
            AutoPlaySection(uiState, onValue, modifier)
        }
    }
