/* The player SDK's playlist configuration under the package DefaultPlayer imports it from. */
package playlist.config

typealias PlaylistSetup = playlist.PlaylistConfig
