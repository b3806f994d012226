/* Stand-in for the Bitmovin player SDK's audio track. */
package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Track

data class AudioTrack(
    override val id: String,
    override val label: String? = null,
    val language: String? = null,
    val isDefault: Boolean = false,
    val url: String? = null,
    val roles: List<MediaTrackRole> = emptyList(),
) : Track {
    // The SDK's shrunk field names, as serializers/AudioTrackSerializer.kt reads them.
    val a get() = url
    val c get() = label
    val d get() = id
    val e get() = isDefault
    val g get() = language
    val f get() = roles
}
