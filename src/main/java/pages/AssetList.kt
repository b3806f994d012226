package pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.assets.repository.AssetRepository
import app1001.common.domain.model.Asset
import mobile.app.Hilt_Mobile1001Application

/** The route's arguments: those of the back-stack entry that hosts the screen. */
@Composable
fun routeArgument(name: String): String =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.getString(name).orEmpty()

/**
 * Loads assets once per [key] through the app's asset repository and lists them, each opening
 * through [onOpen]; a failed load says so.
 */
@Composable
fun ColumnScope.AssetList(key: Any, onOpen: (Asset) -> Unit, load: suspend AssetRepository.() -> Result<List<Asset>>) {
    val repository = (LocalContext.current.applicationContext as Hilt_Mobile1001Application).assetRepositoryBinding
    var result by remember(key) { mutableStateOf<Result<List<Asset>>?>(null) }
    LaunchedEffect(key) { result = repository.load() }
    result?.onSuccess { assets -> assets.forEach { asset -> PlainItem(asset.title) { onOpen(asset) } } }
        ?.onFailure { Text("Nothing to show") }
}
