package app.main

import app1001.common.domain.model.Media

/**
 * Sent once by the main view model to have the main screen play the media.
 */
data class PlayMediaEvent(val media: Media)
