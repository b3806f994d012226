package app.player3

import kotlinx.coroutines.flow.StateFlow

/** The Bitmovin player screen's state as its view model and the activity read it. */
val BitmovinViewModel.uiState: StateFlow<PlayerViewState> get() = playerState
