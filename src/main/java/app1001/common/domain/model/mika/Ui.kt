/*
 * Holds UI settings for kotlinx.serialization; absent keys fall back to empty strings, zero, or a
 * default LandingPage.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
data class Ui(
    val footerMenuEntryId: String = "",
    val landingPage: LandingPage = LandingPage(),
    val mainMenuEntryId: String = "",
    val routesMapping: String = "",
    val specialPagesEntry: String = "",
    val timeoutForRefreshingHomepage: Int = 0
)
