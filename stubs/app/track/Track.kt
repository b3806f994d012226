/* Stand-in for the Bitmovin player SDK's track info (package app.track), as the player graphs call it. */
package app.track

data class TrackInfo(val id: String?)
