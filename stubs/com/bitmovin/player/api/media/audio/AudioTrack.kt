/* Stand-in for the Bitmovin player SDK's audio track. */
package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.Track

data class AudioTrack(
    override val id: String,
    override val label: String? = null,
    val language: String? = null,
    val isDefault: Boolean = false,
) : Track
