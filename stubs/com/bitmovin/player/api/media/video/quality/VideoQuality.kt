/* Stand-in for the Bitmovin player SDK's video quality: a rendition's id, label and size. */
package com.bitmovin.player.api.media.video.quality

import com.bitmovin.player.api.media.Track

data class VideoQuality(
    override val id: String,
    override val label: String? = null,
    val width: Int = 0,
    val height: Int = 0,
) : Track
