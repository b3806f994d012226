/*
 * Immutable ad metadata with four nullable fields that implement AdMetadata, compared by value.
 */
package app.ads.bitmovin

import adapi.AdMetadata

data class DefaultBitmovinAdData(
    override val mimeType: String?,
    override val bitrate: Int?,
    override val minBitrate: Int?,
    override val maxBitrate: Int?,
) : AdMetadata
