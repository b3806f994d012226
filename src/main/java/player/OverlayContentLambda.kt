/*
 * Supplies the info overlay's body as a plain function of AnimatedVisibilityScope, Composer and
 * flags, so it fits where a compiled composable lambda is expected; title and countdown are read
 * from the PlayerViewState it was built with.
 */
package player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.player3.PlayerViewState

/** The info overlay's content (kind 0): the show's title and the seconds left before the next episode. */
class OverlayContentLambda(private val modifier: Modifier, private val state: PlayerViewState, private val kind: Int) :
    (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column {
                Text(state.showTitle, fontWeight = FontWeight.Bold)
                // The seconds are shown as the bare number, with no unit or label.
                Text("${state.timeRemainingForNextEpisodeSec}")
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
