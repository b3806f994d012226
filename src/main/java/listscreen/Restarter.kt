/*
 * Composes one of four ComposeUtils composables again from three stored arguments, picked by kind.
 * The secondary constructor sets kind 0, so it reaches the ListTopBar branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package listscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.player3.PlayerViewState
import app1001.ui.compose.ComposeUtils
import callbacks.PlayerCallbackLambda
import java.time.LocalDate
import playback.VideoState

/**
 * The restart lambda of several ComposeUtils composables, by kind: 21 LoadingIndicator, 22
 * ActionPromptOverlay, 25 GuideTopBar; built without a kind, ListTopBar. Each composes its
 * composable again with the three arguments it stored.
 */
class Restarter(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Stores title, actions and onBack as first, second and third, in that order.
     */
    constructor(topBarTitle: String, actions: ((Composer, Int) -> Unit)?, onBack: (() -> Unit)?, changed: Int) :
        this(topBarTitle, actions, onBack, changed, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // Every branch passes the same flags: changed with bit 0 set, through updateChangedFlags.
        // The force argument is not read.
        val flags = updateChangedFlags(changed or 1)
        // The casts expect the stored arguments to match kind. Any kind other than 21, 22 or 25
        // takes the ListTopBar casts, and a mismatched pairing throws ClassCastException when the
        // composable is recomposed.
        when (kind) {
            21 -> ComposeUtils.LoadingIndicator(first as VideoState, second as PlayerViewState, third as Modifier, composer, flags)
            22 -> ComposeUtils.ActionPromptOverlay(first as PlayerViewState, second as Modifier, third as PlayerCallbackLambda, composer, flags)
            25 -> ComposeUtils.GuideTopBar(first as LocalDate, second as () -> Unit, third as () -> Unit, composer, flags)
            else -> ComposeUtils.ListTopBar(first as String, second as ((Composer, Int) -> Unit)?, third as (() -> Unit)?, composer, flags)
        }
    }
}
