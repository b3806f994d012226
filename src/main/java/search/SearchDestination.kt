package search

import androidx.navigation.NavDeepLink
import app.deeplink.DeepLinks

/** The search graph's deep links: the fixed patterns for the "search" route. */
object SearchDestination {
    val deepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks("search", emptyList())
}
