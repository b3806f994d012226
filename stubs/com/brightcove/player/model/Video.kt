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

    /** The cue points the video was built with (the catalog's videos carry none). */
    var cuePoints: List<CuePoint> = emptyList()

    /** The catalog fields as the SDK's properties map names them. */
    val properties: Map<String, Any>
        get() = mapOf("id" to id, "name" to name, "description" to description, "reference_id" to referenceId, "duration" to duration) + customFields

    /** The duration in milliseconds. */
    val durationLong: Long get() = duration.toLong()
}
