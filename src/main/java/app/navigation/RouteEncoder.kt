/*
 * Builds the sign-in route that AppNavGraph registers as
 * "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}&asset_id={asset_id}".
 */
package app.navigation

object RouteEncoder {
    /**
     * The placeholder names must match the strings that encode replaces.
     */
    const val ROUTE =
        "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}&asset_id={asset_id}"

    /**
     * Each placeholder is swapped by plain text replacement, so encode("a1", true, false) yields
     * "sign-in?proceed_to_subscription=true&back_to_content_details=false&asset_id=a1"; the asset
     * id goes in as given.
     */
    fun encode(assetId: String, proceedToSubscription: Boolean, backToContentDetails: Boolean): String =
        ROUTE.replace("{proceed_to_subscription}", proceedToSubscription.toString())
            .replace("{back_to_content_details}", backToContentDetails.toString())
            .replace("{asset_id}", assetId)
}
