package mycontent

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import pages.AssetList
import pages.PlainItem
import pages.PlainScreen

/** Registers "my-content": the recently watched assets, each opening its details, and a way to sign in. */
fun NavGraphBuilder.myContentRoute(page: Page, navigateToDetail: (Asset) -> Unit, upPress: () -> Unit, onLogin: () -> Unit) {
    composable(route = "my-content") {
        PlainScreen(page.title, upPress) {
            PlainItem("Sign in", onLogin)
            AssetList(page.id, navigateToDetail) { getRecentAssets("20", "0").map { it.list } }
        }
    }
}
