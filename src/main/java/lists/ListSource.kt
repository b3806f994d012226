package lists

/** Where a container's list (routes.AssetListRoute) takes its items from. */
enum class ListSource { CONTINUE_WATCHING, RECOMMENDATIONS, CATEGORY }

/** How a container's list lays out its items: the item type it shows, in [columns] columns. */
enum class ListLayout(val columns: Int) {
    CONTINUE_WATCHING(2),
    RECOMMENDATIONS(3),
    PORTRAIT(3),
    WIDE(2),
    CATEGORY(2),
}
