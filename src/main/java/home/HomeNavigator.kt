package home

import android.content.Context
import androidx.compose.runtime.MutableState
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import lists.ListLayout
import lists.ListSource
import routes.AssetListRoute

/**
 * A content page's own navigation: an item opens its details, a container's "see all" opens its
 * list (AssetListRoute) over the page until back closes it.
 */
class HomeNavigator(
    val context: Context,
    private val navigateToDetail: (Asset) -> Unit,
    /** The list shown over the page, if any. */
    val list: MutableState<AssetListRoute?>,
) {
    fun openAsset(asset: Asset) = navigateToDetail(asset)

    /** Shows the list; trackAccess is kept as callers pass it (app/ui/grid/CallbackDispatcher.kt id 14). */
    fun openList(route: AssetListRoute, @Suppress("UNUSED_PARAMETER") trackAccess: Boolean) {
        list.value = route
    }

    fun closeList() {
        list.value = null
    }

    /**
     * "See all" on a container, as app/ui/grid/CallbackDispatcher.kt id 14 does it (that file stays
     * out: see the README): the list's source and layout follow the container's item type.
     */
    fun openContainer(container: Container) {
        when (container.template.itemType) {
            Container.ItemType.ContinueWatching -> openList(
                AssetListRoute.create(container.title, "Continue Watching", ListSource.CONTINUE_WATCHING, ListLayout.CONTINUE_WATCHING, container.isLiveContent),
                trackAccess = true,
            )
            Container.ItemType.MovieRecommendations, Container.ItemType.ShowRecommendations -> openList(
                AssetListRoute.create(context.getString(2131952317), container.query, ListSource.RECOMMENDATIONS, ListLayout.RECOMMENDATIONS, container.isLiveContent),
                trackAccess = true,
            )
            else -> {
                val layout = when (container.template.itemType) {
                    is Container.ItemType.Portrait -> ListLayout.PORTRAIT
                    is Container.ItemType.Wide -> ListLayout.WIDE
                    is Container.ItemType.Category -> ListLayout.CATEGORY
                    else -> ListLayout.WIDE
                }
                openList(AssetListRoute.create(container.title, container.query, ListSource.CATEGORY, layout, container.isLiveContent), trackAccess = true)
            }
        }
    }
}
