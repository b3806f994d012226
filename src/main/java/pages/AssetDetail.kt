package pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.assets.repository.AssetRepository
import app1001.common.domain.model.Asset
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.isFree
import images.Logo
import kotlinx.coroutines.flow.StateFlow
import mobile.app.Hilt_Mobile1001Application

/** A boolean argument of the route (false when the entry has none). */
@Composable
fun routeFlag(name: String): Boolean =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.getBoolean(name) ?: false

/** A long argument of the route (0 when the entry has none). */
@Composable
fun routeLong(name: String): Long =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.getLong(name) ?: 0L

/** Loads once per [key] through the app's asset repository; null until the load ends. */
@Composable
fun <T> rememberLoad(key: Any, load: suspend AssetRepository.() -> T): T? {
    val repository = (LocalContext.current.applicationContext as Hilt_Mobile1001Application).assetRepositoryBinding
    var result by remember(key) { mutableStateOf<T?>(null) }
    LaunchedEffect(key) { result = repository.load() }
    return result
}

/** An asset's image and description, as the detail screens show them. */
@Composable
fun ColumnScope.AssetSummary(asset: Asset) {
    val media = asset as? MediaAsset
    media?.images?.firstOrNull()?.let { Logo(it.url, asset.title, Modifier.fillMaxWidth().height(180.dp)) }
    media?.description?.let { Text(it) }
}

/**
 * The asset's play action: free content, or any content for a user whose subscription level
 * ([subscriptionLevel], an Int) is above free, plays through [onPlay]; other content offers [onSubscribe].
 */
@Composable
fun PlayAction(asset: Asset, subscriptionLevel: StateFlow<*>?, onPlay: (Asset) -> Unit, onSubscribe: () -> Unit) {
    val level = subscriptionLevel?.collectAsState()?.value
    if (asset.isPlayableAt(level)) PlainItem("Play") { onPlay(asset) } else PlainItem("Subscribe", onSubscribe)
}

/** Whether a user at subscription [level] (an Int; anything else counts as free) may play the asset. */
fun Asset.isPlayableAt(level: Any?): Boolean =
    (this as? MediaAsset)?.premiumContentType?.isFree() ?: true || !((level as? Int) ?: 0).isFree()
