/*
 * Holds the locale code and whether downloads need Wi-Fi.
 */
package app1001.common.domain.model

data class ApplicationPreferences(
    val localeCode: String = "",
    val downloadOnlyOnWifi: Boolean = false,
)
