/*
 * Builds the navigation deep links for one route: five fixed patterns from DeepLinkAction variants
 * 0 to 4, then one per custom URI.
 */
package app.deeplink

import androidx.navigation.NavDeepLink
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navDeepLink

object DeepLinks {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun buildDeepLinks(route: String, customLinks: List<String>): ArrayList<NavDeepLink> {
        // The five fixed links always come first in the returned list, in variant order.
        val actions = arrayListOf(
            navDeepLink(DeepLinkAction(route, 0) as NavDeepLinkDslBuilder.() -> Unit),
            navDeepLink(DeepLinkAction(route, 1) as NavDeepLinkDslBuilder.() -> Unit),
            navDeepLink(DeepLinkAction(route, 2) as NavDeepLinkDslBuilder.() -> Unit),
            navDeepLink(DeepLinkAction(route, 3) as NavDeepLinkDslBuilder.() -> Unit),
            navDeepLink(DeepLinkAction(route, 4) as NavDeepLinkDslBuilder.() -> Unit),
        )
        // Each custom string becomes a whole pattern through variant 5; an empty list adds
        // nothing.
        actions += customLinks.map { navDeepLink(DeepLinkAction(it, 5) as NavDeepLinkDslBuilder.() -> Unit) }
        return actions
    }
}
