package pages

import app1001.common.domain.model.cms.Page

/** A CMS page and the route that the app's graph registers it under (AppNavGraph's start and main entries). */
data class PageEntry(val page: Page, val route: String)
