package player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.player3.ButtonIconContent
import app.player3.PlayerViewState

/**
 * The ads overlay's button content as ComposeUtils.AdsOverlay builds it (a compiled (RowScope,
 * Composer, Int) lambda): app/player3's ButtonIconContent, kind 2 the ad's play or pause icon,
 * kind 3 its mute icon.
 */
class AdButtonContent(private val state: PlayerViewState, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ButtonIconContent(state, kind).invoke(scope) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
