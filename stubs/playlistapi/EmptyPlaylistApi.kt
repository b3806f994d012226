// Stand-in for the Bitmovin player SDK's playlist API when no playlist is loaded.
package playlistapi

class EmptyPlaylistApi
