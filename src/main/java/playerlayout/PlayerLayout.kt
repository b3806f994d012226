package playerlayout

/** How the player screen lays the video out (PlayerViewModel.layoutMode, set by DelayedStateUpdate). */
sealed interface PlayerLayout

/** The video in the screen's default layout. */
object DefaultLayout : PlayerLayout

/** The video over the whole screen. */
object FullscreenLayout : PlayerLayout
