/*
 * Holds the skip-intro and skip-next (credits) timings for kotlinx.serialization. All values are
 * whole seconds; absent keys decode as zero.
 *
 * Read at:
 *  - app/player3/PlayerViewModel.kt:607-609: skipIntro.timeDelayToShow and skipNext.timeDelayToShow
 *    are added to Int second positions and stored in Int state fields, so Int.
 *  - app/player3/BrightcoveEventListener.kt:65-67: skipIntro.displayInterval * 1000L and
 *    skipNext.countdownTimer * 1000L (the Bitmovin equivalents, BitmovinViewModel.kt:176-177 and
 *    410-415, are added to Int positions, so Int).
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
data class Playback(
    val skipIntro: SkipIntro = SkipIntro(),
    val skipNext: SkipNext = SkipNext()
) {
    /** Seconds after the intro marker before the button shows, and how long it stays. */
    @Serializable
    data class SkipIntro(
        val timeDelayToShow: Int = 0,
        val displayInterval: Int = 0
    )

    /** Seconds after the credits marker before the countdown starts, and its length. */
    @Serializable
    data class SkipNext(
        val timeDelayToShow: Int = 0,
        val countdownTimer: Int = 0
    )
}
