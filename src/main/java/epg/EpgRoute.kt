package epg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavDeepLink
import app.deeplink.DeepLinks
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import app1001.ui.compose.ComposeUtils
import guidenav.GuideNavigator
import player.PlayerLauncher

/** The guide's deep links: the fixed patterns for the "epg" route. */
val epgDeepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks("epg", emptyList())

/** The guide page: ProgramGuideScreen with its own view model; a program opens its details. */
@Composable
fun EpgRoute(page: Page, navigateToDetail: (Asset) -> Unit, playerLauncher: PlayerLauncher) {
    ComposeUtils.ProgramGuideScreen(page, null, null, GuideNavigator { navigateToDetail(it) }, currentComposer, 0)
}
