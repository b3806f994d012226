/* Stand-in for the Bitmovin player SDK's subtitle track. */
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.Track

data class SubtitleTrack(
    override val id: String,
    override val label: String? = null,
    val language: String? = null,
    val isDefault: Boolean = false,
    val isForced: Boolean = false,
) : Track
