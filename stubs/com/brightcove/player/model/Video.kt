/*
 * Stand-in for the Brightcove player SDK's video model (the SDK is not served): a video and its
 * sources, grouped by delivery type.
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
    val sourceCollections: Map<DeliveryType, SourceCollection>?,
)
