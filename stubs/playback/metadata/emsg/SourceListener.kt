/* Stand-in for the player SDK's EMSG source listener: the store it reads the playback time from. */
package playback.metadata.emsg

import playback.store.PlaybackContext

class SourceListener(val store: PlaybackContext)
