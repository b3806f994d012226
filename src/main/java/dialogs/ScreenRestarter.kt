/*
 * Recomposes ProgramGuideScreen with the page, view model, handler and navigator captured at its
 * last call when Compose restarts it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app1001.common.domain.model.cms.Page
import app1001.ui.compose.ComposeUtils
import guidenav.GuideNavigator
import programguide.ProgramListViewModel
import programs.ProgramEventHandler

/** ProgramGuideScreen's restart lambda (kind 12): composes the screen again with the view model it resolved. */
class ScreenRestarter(
    private val page: Page,
    private val viewModel: ProgramListViewModel?,
    private val onEvent: ProgramEventHandler?,
    private val navigator: GuideNavigator?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Passing the stored instances keeps the restarted screen on the same view model and
        // handlers. Bit 1 in changed forces it to recompose.
        ComposeUtils.ProgramGuideScreen(page, viewModel, onEvent, navigator, composer, updateChangedFlags(changed or 1))
    }
}
