package app1001.common.domain.model.cms

/** Read once in app/player3/BitmovinViewModel.kt:161-182,819-820. */
data class ApplicationConfiguration(
    val googleImaCustomVast: String = "",
    val cuePointsFallback: String = "",                        // app/player3/BitmovinViewModel.kt:170 (split(",") at :540)
    val timeDelayToShowSkipIntro: Int = 0,
    val skipIntroDisplayInterval: Int = 0,
    val skipNextEpisodeCountdownTimer: Int = 0,
    val skipNextEpisodeCountDownDelay: Int = 0,
    val brightcoveAccountId: String = "",
    val brightcovePolicyKey: String = "",
)
