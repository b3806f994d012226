/*
 * Holds the ad settings for kotlinx.serialization. The only value the app reads is the IMA VAST
 * tag template, whose {PLACEHOLDER} tokens are filled in per asset; an absent key decodes as an
 * empty template.
 *
 * Read at: app/playback/ads/AdTagCollector.kt:121 (mikaConfiguration.value.ads.googleImaCustomVast,
 * then .replace(...) on it, so String).
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
data class Ads(
    val googleImaCustomVast: String = ""
)
