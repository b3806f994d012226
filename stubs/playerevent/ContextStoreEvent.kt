/*
 * Stand-in for the player SDK's events as its VR and metadata parts emit them: the VR stereo mode changed (the new value),
 * metadata reached (the value and its kind), and the playlist's transition (the public PlaylistTransition event).
 */
package playerevent

class ContextStoreEvent(val value: Boolean)

class MetadataEvent(val metadata: Any, val type: String)

typealias PlaylistTransitionEvent = com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition
