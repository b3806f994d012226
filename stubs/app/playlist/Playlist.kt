/* Stand-in for the Bitmovin player SDK's playlist helpers (package app.playlist), as the player graphs call it. */
package app.playlist

import app.config.PlaylistConfiguration
import app.config.PlaylistSource

fun createSources(config: PlaylistConfiguration): List<PlaylistSource> = config.sources
