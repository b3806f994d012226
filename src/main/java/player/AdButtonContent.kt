package player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.player3.PlayerViewState

/** The ads overlay's button labels: kind 2 the skip button, 3 the mute toggle, which names what a click does. */
class AdButtonContent(private val state: PlayerViewState, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(if (kind == 2) "Skip" else if (state.adMute) "Unmute" else "Mute")
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
