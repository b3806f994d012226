package app.event

import app.error.PlaybackError

/** A playback that the main activity started could not start. */
data class PlayerEvent(val error: PlaybackError) : UiEvent
