package topbars

import androidx.compose.runtime.Composer
import app1001.ui.compose.ComposeUtils

/** PagedListScreen's top bar slot: the list top bar with the screen's title, actions and back. */
class TopBarLambda(
    private val topBarTitle: String,
    private val actions: ((Composer, Int) -> Unit)?,
    private val onBack: (() -> Unit)?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeUtils.ListTopBar(topBarTitle, actions, onBack, composer, 0)
        }
    }
}
