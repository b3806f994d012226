package app.event

import app.error.PlaybackError
import app1001.common.domain.model.Media
import app1001.common.domain.model.consent.ConsentUserResponse
import app1001.common.domain.model.isp.GracePeriodStatus
import app1001.common.domain.model.mika.MikaConfigurationResponse

/**
 * Data class to hold all MainActivity-related state fields.
 */
data class MainActivityState(
    val gracePeriodStatus: GracePeriodStatus?,
    val ispName: String,
    val contentProvider: String,
    val cloudinaryImageUrl: String,
    val isAppLoading: Boolean,
    val showProceedToLoginDialog: Boolean,
    val backToContentDetails: Boolean,
    val assetId: String,
    val showConsentUserDialog: Boolean,
    val userConsentStatus: ConsentUserResponse?,
    val tempMediaForConsent: Media?,
    val expiredTime: String,
    val showLaligaPromotionDialog: Boolean,
    val isSplashCompleteWithDelay: Boolean,
    val startWithOnboardingFlow: Boolean,
    val mikaConfig: MikaConfigurationResponse,
    val mikaDictionary: Map<String, String>,
    val isLiveBannerLoading: Boolean = false,
    val showCastingRestrictionDialog: Boolean = false,
    val showSafeModeWarningDialog: Boolean = false,
    /** Why the playback that the activity started could not start (VideoPlaybackListener), shown until dismissed. */
    val playbackError: PlaybackError? = null,
)
