package app1001.common.domain.model.cms

/** CMS page. Three names are used for its container list (SUMMARY.md, "Page"). */
data class Page(
    val id: String = "",
    val title: String = "",
    val template: Template = Template.CONTENT_LIST,
    val containers: List<Container> = emptyList(),
    val colorsMap: Map<String, Int> = emptyMap(),
    val navigationMenus: List<NavigationMenu> = emptyList(),
) {
    /** Read-only alias: show/detail/ShowDetail.kt:207, contentdetails/ProgramDetailsScreens.kt:91. */
    val containerList: List<Container> get() = containers

    enum class Template {
        CONTENT_LIST,
        DOWNLOAD,
        PROFILE,
        EPG,
        LANGUAGE_SELECTOR,
        HELP,
        TERMS_AND_COND,
        SETTINGS,
        MY_CONTENT,
        PROGRAM_DETAIL,
        SIGN_IN,
    }

    /** Companion is also extended by app.programdetails.programDetailsViewModel (app/navigation/PageScreen.kt:26,184). */
    companion object {
        val EMPTY = Page()
    }
}

/**
 * Element of Page.navigationMenus; only `.page` is read (app/navigation/graph/AppNavGraph.kt:278-319).
 * Might really be pages.PageEntry
 */
data class NavigationMenu(val page: Page)
