/*
 * Composable row content that draws one button icon chosen from the player's ad state. Variants 0
 * and 2 choose between two drawables by whether an ad is playing. Variant 1, or any other value,
 * chooses between two drawables by whether the ad is muted. The state is fixed when the instance
 * is built, so a changed state needs a new instance.
 */
package app.player3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app1001.ui.compose.ComposeUtils

class ButtonIconContent(val uiState: PlayerViewState, val variant: Int) : @Composable (RowScope) -> Unit {
      @Composable
      override fun invoke(p1: RowScope) {
          when (variant) {
              0 -> {
                  // Example: variant 0 with adPlaying true draws the first drawable, and with
                  // adPlaying false it draws the second.
                  if (uiState.adPlaying) {
                      // No content description is passed, so accessibility services treat the icon
                      // as decorative.
                      Image(ComposeUtils.vectorPainterResource(2131231383), null)
                  } else {
                      Image(ComposeUtils.vectorPainterResource(2131231386), null)
                  }
              }

              1 -> {
                  if (uiState.adMute) {
                      Image(ComposeUtils.vectorPainterResource(2131231396), null)
                  } else {
                      Image(ComposeUtils.vectorPainterResource(2131231403), null)
                  }
              }

              2 -> if (uiState.adPlaying) {
                  Image(ComposeUtils.vectorPainterResource(2131231383), null)
              } else {
                  Image(ComposeUtils.vectorPainterResource(2131231386), null)
              }

              else -> if (uiState.adMute) {
                  Image(ComposeUtils.vectorPainterResource(2131231396), null)
              } else {
                  Image(ComposeUtils.vectorPainterResource(2131231403), null)
              }
          }
      }
}
