package app.countries

/**
 * One country of the phone sign-in picker: its two-letter code, its dial code ("+971") and its name
 * (app/playback/ads/AdTagCollector.kt builds them from the configuration's country codes).
 */
data class CountryItem(val alpha2Code: String, val dialCode: String, val name: String)
