package playrequest

import app1001.common.domain.model.Media

/** A request to play the media, which the main activity's media launch (EventCollector kind 20) routes. */
data class PlayMedia(val media: Media)
