package routes

import androidx.compose.runtime.saveable.Saver
import app1001.common.domain.model.cms.Container
import lists.ListLayout
import lists.ListSource

/** A container's full list ("see all"): its title, its query and where and how its items show. */
data class AssetListRoute(
    val title: String,
    val query: String,
    val source: ListSource,
    val layout: ListLayout,
    val isLiveContent: Boolean,
) {
    /** The one container the list loads, page by page: continue watching from the progress store, any other by its query. */
    fun container(): Container {
        val itemType = when {
            source == ListSource.CONTINUE_WATCHING -> Container.ItemType.ContinueWatching
            layout == ListLayout.RECOMMENDATIONS -> Container.ItemType.MovieRecommendations
            layout == ListLayout.PORTRAIT -> Container.ItemType.Portrait
            layout == ListLayout.CATEGORY -> Container.ItemType.Category
            else -> Container.ItemType.Wide
        }
        return Container(
            title = title,
            template = Container.Template.Grid(itemType),
            query = if (source == ListSource.CONTINUE_WATCHING) "" else query,
            isLiveContent = isLiveContent,
        )
    }

    companion object {
        fun create(title: String, query: String, source: ListSource, layout: ListLayout, isLiveContent: Boolean) =
            AssetListRoute(title, query, source, layout, isLiveContent)

        /** Keeps an open list while its page waits on the back stack. */
        val saver = Saver<AssetListRoute?, String>(
            save = { route -> route?.run { listOf(title, query, source.name, layout.name, isLiveContent).joinToString("\u0000") } },
            restore = { saved ->
                val (title, query, source, layout, live) = saved.split("\u0000")
                AssetListRoute(title, query, ListSource.valueOf(source), ListLayout.valueOf(layout), live.toBoolean())
            },
        )
    }
}
