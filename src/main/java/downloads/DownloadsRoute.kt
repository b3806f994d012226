package downloads

import androidx.compose.runtime.Composable
import app.deeplink.DeepLinks
import app.main.navigation.MainNavigator
import app1001.common.domain.model.Asset
import pages.AssetList
import pages.PlainScreen
import player.PlayerLauncher

val downloadsDeepLinks = DeepLinks.buildDeepLinks("downloads", emptyList())

/** The user's downloads; each plays. The screen has no navigator of its own, so none is given. */
@Composable
fun DownloadsRoute(playerLauncher: PlayerLauncher) {
    PlainScreen("Downloads") {
        AssetList("downloads", { asset: Asset -> playerLauncher.play(asset) }) {
            getDownloadedAssets("", "").map { it.list }
        }
    }
}
