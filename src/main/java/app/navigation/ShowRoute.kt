/*
 * Builds the show-details route that AppNavGraph registers as
 * "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}".
 * A show opens with no season or episode (empty values); an episode opens its show at that season
 * and episode. No caller asks for autoPlay, so it is always false, as on the movie route.
 */
package app.navigation

object ShowRoute {
    const val ROUTE =
        "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}"

    fun createRoute(
        assetId: String,
        seasonId: String = "",
        episodeId: String = "",
        isComingSoon: Boolean = false,
    ): String =
        ROUTE.replace("{assetId}", assetId)
            .replace("{seasonId}", seasonId)
            .replace("{episodeId}", episodeId)
            .replace("{autoPlay}", false.toString())
            .replace("{comingSoon}", isComingSoon.toString())
}
