package routes

import app1001.common.domain.model.cms.Page

/** A fixed route of the app's graph and the CMS page that it shows (AppNavGraph's extra entries). */
data class RouteEntry(val route: String, val page: Page)
