/*
 * Stand-in for the Brightcove player SDK's video model (the SDK is not served): a video and its
 * sources, grouped by delivery type, and its catalog fields.
 */
package com.brightcove.player.model

enum class DeliveryType {
    DASH,
    HLS,
    MP4,
}

class Source(val url: String, val deliveryType: DeliveryType)

class SourceCollection(val deliveryType: DeliveryType, val sources: Set<Source>)

class Video(
    val id: String,
    sourceCollections: Map<DeliveryType, SourceCollection>?,
    val name: String = "",
    val description: String = "",
    val referenceId: String = "",
    val duration: Int = 0,
    val customFields: Map<String, Any> = emptyMap(),
) {
    /** The sources by delivery type; none when the video was given none. */
    val sourceCollections: Map<DeliveryType, SourceCollection> = sourceCollections ?: emptyMap()
}
