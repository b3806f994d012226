/*
 * Stand-in for the Brightcove player SDK's video model (the SDK is not served): a video and its
 * sources, grouped by delivery type, its catalog fields (also as the SDK's properties map) and its
 * cue points.
 */
package com.brightcove.player.model

enum class DeliveryType {
    DASH,
    HLS,
    MP4,
}

/**
 * A source and, when the playback service lists them, its video renditions (width and height) and
 * the Widevine licence server of a protected source.
 */
class Source(
    val url: String,
    val deliveryType: DeliveryType,
    val renditions: List<Pair<Int, Int>> = emptyList(),
    val licenseUrl: String? = null,
)

class SourceCollection(val deliveryType: DeliveryType, val sources: Set<Source>)

class Video(
    val id: String,
    sourceCollections: Map<DeliveryType, SourceCollection>?,
    val name: String = "",
    val description: String = "",
    val referenceId: String = "",
    val duration: Int = 0,
    val customFields: Map<String, Any> = emptyMap(),
    val cuePoints: List<CuePoint> = emptyList(),
    /** The languages of the captions and of the audio tracks. */
    val captions: List<String> = emptyList(),
    val audioTracks: List<String> = emptyList(),
) {
    /** The sources by delivery type; none when the video was given none. */
    val sourceCollections: Map<DeliveryType, SourceCollection> = sourceCollections ?: emptyMap()

    /** The same video from its properties, with the given sources and cue points. */
    @Suppress("UNCHECKED_CAST")
    constructor(properties: Map<String, Any>, sources: Set<SourceCollection>, cuePoints: List<CuePoint>) : this(
        properties["id"] as? String ?: "",
        sources.associateBy { it.deliveryType },
        properties["name"] as? String ?: "",
        properties["description"] as? String ?: "",
        properties["referenceId"] as? String ?: "",
        (properties["duration"] as? Number)?.toInt() ?: 0,
        properties["customFields"] as? Map<String, Any> ?: emptyMap(),
        cuePoints,
        properties["captions"] as? List<String> ?: emptyList(),
        properties["audioTracks"] as? List<String> ?: emptyList(),
    ) {
        properties.forEach { (key, value) -> this.properties.putIfAbsent(key, value) }
    }

    val durationLong: Long get() = duration.toLong()

    /** The catalog fields, and what the app adds to them (a licence server's address as defaultUrl). */
    val properties: MutableMap<String, Any> = mutableMapOf(
            "id" to id, "name" to name, "description" to description, "referenceId" to referenceId,
            "duration" to duration, "customFields" to customFields, "captions" to captions, "audioTracks" to audioTracks,
        )

    /** A video of one source at an address, of the given delivery type, marked live or not. */
    class Builder(private val url: String) {
        private var deliveryType = DeliveryType.DASH
        private var isLive = false

        fun setDeliveryType(type: DeliveryType) = apply { deliveryType = type }

        fun setIsLiveVideo(live: Boolean) = apply { isLive = live }

        fun build(): Video = Video(url, mapOf(deliveryType to SourceCollection(deliveryType, setOf(Source(url, deliveryType)))))
            .also { it.properties["isLive"] = isLive }
    }

    companion object {
        /** A video of one source at the URL, HLS for an .m3u8 address, else DASH. */
        @JvmStatic
        fun createVideo(url: String): Video {
            val type = if (url.contains(".m3u8")) DeliveryType.HLS else DeliveryType.DASH
            return Video(url, mapOf(type to SourceCollection(type, setOf(Source(url, type)))))
        }
    }
}

class CuePoint(
    val positionType: PositionType,
    val positionLong: Long,
    val cuePointType: CuePointType,
    val properties: Map<String, Any>,
) {
    enum class PositionType { BEFORE, POINT_IN_TIME, AFTER }

    enum class CuePointType { AD, CODE }

    constructor(positionType: PositionType, type: CuePointType, properties: Map<String, Any>) : this(positionType, 0L, type, properties)

    constructor(position: Long, type: CuePointType, properties: Map<String, Any>) : this(PositionType.POINT_IN_TIME, position, type, properties)
}
