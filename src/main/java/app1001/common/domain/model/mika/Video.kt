/*
 * Holds video and Brightcove player settings for kotlinx.serialization; absent keys decode as
 * zero or empty strings.
 *
 * Read at:
 *  - app/assets/repository/AssetRepository.kt:69: carouselDisplayLimit compared with list.size (Int).
 *  - app/player3/PlayerViewModel.kt:572,583: cuePointsFallback.split(",") into percentages, e.g. "25,50".
 *  - player.accountId / player.policyKey: app/di/VideoPlaybackCoroutine.kt:46-47,
 *    app/player3/PlayerViewModel.kt:525-526, app/di/FactoryProvider.kt:427 (Brightcove
 *    Catalog.Builder(EventEmitter, String)), so String.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
data class Video(
    val carouselDisplayLimit: Int = 0,
    val cuePointsFallback: String = "",
    val player: Player = Player()
) {
    /** Brightcove account credentials used for catalog lookups and cast custom data. */
    @Serializable
    data class Player(
        val accountId: String = "",
        val policyKey: String = ""
    )
}
