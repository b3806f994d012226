/*
 * Holds every argument of one ContainerSectionHost.Section call, so that Compose can run that
 * section again later with a new composer. The view model and callbacks are kept as the same
 * references, not built anew.
 */
package recompose

import androidx.compose.runtime.Composer
import module.ContainerSectionHost
import module.ContainerViewModel

/** ContainerSectionHost.Section's restart lambda: composes the section again with the same arguments. */
class SectionRecomposer(
    private val vm: ContainerViewModel,
    private val onItemEvent: (Any?) -> Unit,
    private val onContainerEvent: (Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val onActionEvent: (Any?) -> Unit,
    private val emptyAction: String,
    private val onListAction: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Compose calls this with the composer of the new pass. The stored arguments go back in their
     * original order, and defaults is passed on unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        // changed or 1 sets the lowest bit of the stored mask, whatever force holds: a stored
        // changed of 4 reaches Section as 5.
        ContainerSectionHost.Section(
            vm, onItemEvent, onContainerEvent, onRetry, onActionEvent, emptyAction, onListAction,
            composer, changed or 1, defaults,
        )
    }
}
