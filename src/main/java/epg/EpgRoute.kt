package epg

import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import app.deeplink.DeepLinks
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import player.PlayerLauncher

/** The guide's deep links: the fixed patterns for the "epg" route. */
val epgDeepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks("epg", emptyList())

/** The guide page: a program opens its details. */
@Composable
fun EpgRoute(page: Page, navigateToDetail: (Asset) -> Unit, playerLauncher: PlayerLauncher) {
    ProgramGuide(onProgramClick = navigateToDetail)
}
