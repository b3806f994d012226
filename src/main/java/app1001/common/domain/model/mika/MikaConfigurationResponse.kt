/*
 * Holds the app's configuration payload, where every field has a default so that a blank instance
 * can always be built. Nested sections such as ads, playback and ui default to their own
 * no-argument instances. The companion supplies a ready fallback instance and a
 * locale-to-direction helper.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable
import layout.LayoutDirection

/**
 * Because every property has a default, kotlinx.serialization can decode input that leaves any of
 * these keys out.
 */
@Serializable
data class MikaConfigurationResponse(
    val ads: Ads = Ads(),
    val appKey: String = "",
    val countryCodes: List<CountryCode> = listOf(),
    val createdAt: String = "",
    val defaultLocale: String = "",
    val defaultTheme: String = "",
    val deliveryRuleId: String = "",
    val dictionary: String = "",
    val documentId: String = "",
    val geo: Geo = Geo(),
    val id: Int = 0,
    val locale: String = "",
    val maxPhoneNumberDigits: Int = 0,
    val minRequiredVersion: MinRequiredVersion = MinRequiredVersion(),
    val name: String = "",
    val platforms: Platforms = Platforms(),
    val playback: Playback = Playback(),
    val publishedAt: String = "",
    val ratingPromptThreshold: Float = 0.2f,
    val resendOTPTimer: Int = 0,
    val safeMode: Boolean = false,
    val search: Search = Search(),
    val services: Services = Services(),
    val storeUrls: StoreUrls = StoreUrls(),
    val subscription: Subscription = Subscription(),
    val ui: Ui = Ui(),
    val updatedAt: String = "",
    val video: Video = Video(),
    val vpn: Vpn = Vpn(),
    val appName: String = ""
) {
    /**
     * layoutDirection needs an exact match, so "en-US" or "EN" yields RTL. It reads its argument,
     * not the instance's locale.
     */
    companion object {
        /**
         * Differs from the no-argument constructor only in resendOTPTimer, which is 600 here
         * instead of 0.
         */
        val EMPTY = MikaConfigurationResponse(resendOTPTimer = 600)

        // Only English is laid out left to right; every other locale is right to left.
        fun layoutDirection(locale: String): LayoutDirection =
            if (locale == "en") LayoutDirection.LTR else LayoutDirection.RTL
    }
}
