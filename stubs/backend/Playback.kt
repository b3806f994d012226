/*
 * Stand-in for the playback servers: the playback-token service (a token per video) and the
 * Brightcove playback service behind the catalog, which checks the token and the delivery rule,
 * refuses a video outside its countries (CLIENT_GEO) and answers with the video's sources (their
 * renditions, the licence server of a protected DASH source) and its caption and audio languages, all
 * from the seed's "playback" section.
 */
package backend

import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

object Playback {
    /** A refusal of the playback service: its error code and subcode. */
    class Refusal(val code: String, val subcode: String, message: String) : Exception(message)

    private val section: JsonObject get() = Backend.seed.getValue("playback").jsonObject
    private val tokens = HashMap<String, String>()

    /** The video by its id or its reference id. */
    private fun find(videoId: String) = Backend.video(videoId) ?: Backend.videoByReference(videoId)

    /** A new playback token for the video (by id or reference id); unknown videos get none. */
    @Synchronized
    fun token(videoId: String): Result<String> {
        val video = find(videoId) ?: return Result.failure(Refusal("RESOURCE_NOT_FOUND", "VIDEO_NOT_FOUND", videoId))
        return Result.success(UUID.randomUUID().toString().also { tokens[it] = video.id })
    }

    /** The video (by id or reference id) with its sources, when the token was issued for it and the delivery rule is known. */
    @Synchronized
    fun lookUp(requestedId: String, token: String?, deliveryRule: String?): Result<Video> {
        val videoId = find(requestedId)?.id ?: requestedId
        if (token == null || tokens[token] != videoId) return Result.failure(Refusal("TOKEN_INVALID", "", "no valid token for $videoId"))
        if (deliveryRule != null && section.getValue("deliveryRules").jsonArray.none { it.jsonPrimitive.content == deliveryRule }) {
            return Result.failure(Refusal("BAD_REQUEST", "INVALID_CONFIG_ID", deliveryRule))
        }
        val video = Backend.video(videoId)
        val entry = section.getValue("videos").jsonObject[videoId]?.jsonObject
        if (video == null || entry == null) return Result.failure(Refusal("RESOURCE_NOT_FOUND", "VIDEO_NOT_FOUND", videoId))
        val countries = entry["countries"]?.jsonArray?.map { it.jsonPrimitive.content }
        if (countries != null && section.getValue("clientCountry").jsonPrimitive.content !in countries) {
            return Result.failure(Refusal("ACCESS_DENIED", "CLIENT_GEO", videoId))
        }
        val renditions = entry["renditions"]?.jsonArray?.map { size -> size.jsonArray.let { it[0].jsonPrimitive.int to it[1].jsonPrimitive.int } }.orEmpty()
        val collections = listOf(DeliveryType.DASH to "dash", DeliveryType.HLS to "hls").mapNotNull { (type, key) ->
            val licence = if (type == DeliveryType.DASH) entry["widevine"]?.jsonPrimitive?.content else null
            entry[key]?.jsonPrimitive?.content?.let { url -> type to SourceCollection(type, setOf(Source(url, type, renditions, licence))) }
        }.toMap()
        fun languages(key: String) = entry[key]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        return Result.success(
            Video(
                video.id, collections, video.name, video.description, video.referenceId, video.duration, video.customFields,
                captions = languages("captions"), audioTracks = languages("audio"),
            )
        )
    }

    /** The direct (HLS) stream address of a channel that the playback service streams itself. */
    @Synchronized
    fun streamUrl(channelId: String): Result<String> {
        val url = section.getValue("videos").jsonObject[channelId]?.jsonObject?.get("hls")?.jsonPrimitive?.content
        return if (url != null) Result.success(url) else Result.failure(Refusal("RESOURCE_NOT_FOUND", "VIDEO_NOT_FOUND", channelId))
    }
}
