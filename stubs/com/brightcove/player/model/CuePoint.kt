/*
 * Stand-in for the Brightcove player SDK's cue point: a position (before, after, or a point in
 * milliseconds), a type (ad or code) and its properties; and the video built from properties,
 * sources and cue points (Video's own fields from the properties map).
 */
package com.brightcove.player.model

class CuePoint(
    val positionType: PositionType,
    val positionLong: Long,
    val cuePointType: CuePointType,
    val properties: Map<String, Any>,
) {
    constructor(positionType: PositionType, cuePointType: CuePointType, properties: Map<String, Any>) :
        this(positionType, 0L, cuePointType, properties)

    constructor(position: Long, cuePointType: CuePointType, properties: Map<String, Any>) :
        this(PositionType.POINT_IN_TIME, position, cuePointType, properties)

    enum class PositionType { BEFORE, POINT_IN_TIME, AFTER }

    enum class CuePointType { AD, CODE, DATA }
}

/** A video from its properties, source collections and cue points. */
fun Video(properties: Map<String, Any>, sources: Set<SourceCollection>, cuePoints: List<CuePoint>): Video {
    @Suppress("UNCHECKED_CAST")
    val video = Video(
        properties["id"] as? String ?: "",
        sources.associateBy { it.deliveryType },
        properties["name"] as? String ?: "",
        properties["description"] as? String ?: "",
        properties["reference_id"] as? String ?: "",
        (properties["duration"] as? Number)?.toInt() ?: 0,
        properties.filterKeys { it !in setOf("id", "name", "description", "reference_id", "duration") },
    )
    video.cuePoints = cuePoints
    return video
}
