/*
 * Holds one entry of the configuration's country list for the phone login picker, for
 * kotlinx.serialization; absent keys decode as empty strings.
 *
 * Read at: app/playback/ads/AdTagCollector.kt:355-360, where each entry becomes
 * CountryItem(alpha2Code, "+" + phoneCode, arabicName or englishName by locale). phoneCode is only
 * concatenated onto "+", so its type is not fixed by the code; String is assumed.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
data class CountryCode(
    val alpha2Code: String = "",
    val phoneCode: String = "",
    val arabicName: String = "",
    val englishName: String = ""
)
