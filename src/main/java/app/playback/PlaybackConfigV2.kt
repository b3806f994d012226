package app.playback

import app.data.UserRepository
import app1001.common.domain.model.Media
import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The playback settings of the media on screen: its premium content type (the package that it
 * needs; 0 is free) and the viewer's plan.
 */
class PlaybackConfigV2(media: Media?, private val userRepository: UserRepository) {
    val premiumContentType: StateFlow<Int> =
        MutableStateFlow((media?.asset?.premiumContentType ?: PremiumContentType.FREE).packageId)

    fun currentPremiumContentType(): Int = premiumContentType.value

    /** The signed-in viewer's plan, none for a guest. */
    fun userPlan(): String = if (userRepository.user.value != null) "registered" else "guest"
}
