package app1001.common.domain.model.cms

/** LocaleData("", "") at app/playback/ads/SubtitleSelector.kt:37. */
data class LocaleData(
    val code: String,
    val name: String,
)
