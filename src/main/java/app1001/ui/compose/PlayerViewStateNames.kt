package app1001.ui.compose

import app.player3.PlayerViewState

/*
 * The player overlays (ComposeUtils' AdsOverlay, ControlsOverlay, InfoOverlay, ActionPromptOverlay,
 * LoadingIndicator) read PlayerViewState under these names.
 */

/** An ad is playing. */
val PlayerViewState.isAdPlaying: Boolean get() = adPlaying

/** How many ads the current break holds. */
val PlayerViewState.adCount: Int get() = totalAds

/** Which ad of the break is playing, from 1. */
val PlayerViewState.adIndex: Int get() = currentAdPosition

/** How far into the ad playback is, in milliseconds. */
val PlayerViewState.adPosition: Int get() = adProgress

/** The media controls show. */
val PlayerViewState.controlsVisible: Boolean get() = mediaControlVisibility

/** The skip-intro prompt shows. */
val PlayerViewState.skipVisible: Boolean get() = skipIntroButtonVisibility

/** The info overlay shows: the next episode's countdown. */
val PlayerViewState.overlayVisible: Boolean get() = nextEpisodeCounterVisibility

/** The player is shown in the full screen: the state has no minimised form, so the overlays always show. */
val PlayerViewState.isMinimized: Boolean get() = false
