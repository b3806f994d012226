/* Stand-in for the Bitmovin player SDK's source error events (package app.error), as the player graphs call it. */
package app.error

import app.track.TrackInfo

/** A translated playback error with the track and source it concerns. */
class SourceEvent(val errorInfo: Any, val trackInfo: TrackInfo?, val source: Any?)
