/* Stand-in for the player SDK's offline content: the id of the content kept for offline playback. */
package com.bitmovin.player.offline

class OfflineContent(val id: String?)
