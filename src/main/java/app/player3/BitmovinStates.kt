package app.player3

import kotlinx.coroutines.flow.StateFlow

/** The Bitmovin player screen's state as its view model and the activity read it. */
val BitmovinViewModel.uiState: StateFlow<PlayerViewState> get() = playerState

/** The ad tag that AdTagCollector's kind 12 builds for this screen (adTagUrl), under the name that buildVideo reads. */
val PlayerViewState.vastUrl: String get() = adTagUrl
