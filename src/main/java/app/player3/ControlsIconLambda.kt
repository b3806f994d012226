/*
 * Composable that draws one piece of player chrome from the view state. Variants 0 and 1 draw the
 * progress bar, 2 draws the seek bar section, and any other value draws the consent content.
 */
package app.player3

import androidx.compose.runtime.Composable
import app.consent.ConsentComposables
import app.player5.PlayerProgressBar
import app.player5.SeekBarSection

class ControlsIconLambda(val uiState: PlayerViewState,val variant: Int):@Composable () -> Unit {
     @Composable
     override fun invoke() {
         when (variant) {
             0,1 -> PlayerProgressBar(uiState)
             2 -> SeekBarSection(uiState)
             else -> ConsentComposables.ConsentContent(uiState)
         }
     }
   }
