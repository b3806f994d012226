/* Stand-in for the Bitmovin player SDK's subtitle track. */
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Track

data class SubtitleTrack(
    override val id: String,
    override val label: String? = null,
    val language: String? = null,
    val isDefault: Boolean = false,
    val url: String? = null,
    val format: String? = null,
    val roles: List<MediaTrackRole> = emptyList(),
    val isForced: Boolean = false,
) : Track {
    /** The SDK's internal constructor, as serializers/SubtitleTrackSerializer.kt calls it; [flags] picks nothing here. */
    constructor(
        flags: Int, id: String, label: String?, language: String?, url: String?, format: String?,
        roles: List<MediaTrackRole>, isDefault: Boolean, isForced: Boolean,
    ) : this(id, label, language, isDefault, url, format, roles, isForced)

    // The SDK's shrunk field names, as serializers/SubtitleTrackSerializer.kt reads them.
    val g get() = id
    val i get() = label
    val j get() = language
    val a get() = url
    val c get() = format
    val d get() = roles
    val e get() = isDefault
    val f get() = isForced
}
