/*
 * Stand-in for the playback servers: the playback-token service (a token per video) and the
 * Brightcove playback service behind the catalog, which checks the token and the delivery rule,
 * refuses a video outside its countries (CLIENT_GEO) and answers with the video's sources, all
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
import kotlinx.serialization.json.jsonPrimitive

object Playback {
    /** A refusal of the playback service: its error code and subcode. */
    class Refusal(val code: String, val subcode: String, message: String) : Exception(message)

    private val section: JsonObject get() = Backend.seed.getValue("playback").jsonObject
    private val tokens = HashMap<String, String>()

    /** A new playback token for the video; unknown videos get none. */
    @Synchronized
    fun token(videoId: String): Result<String> {
        if (Backend.video(videoId) == null) return Result.failure(Refusal("RESOURCE_NOT_FOUND", "VIDEO_NOT_FOUND", videoId))
        return Result.success(UUID.randomUUID().toString().also { tokens[it] = videoId })
    }

    /** The video with its sources, when the token was issued for it and the delivery rule is known. */
    @Synchronized
    fun lookUp(videoId: String, token: String?, deliveryRule: String?): Result<Video> {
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
        val collections = listOf(DeliveryType.DASH to "dash", DeliveryType.HLS to "hls").mapNotNull { (type, key) ->
            entry[key]?.jsonPrimitive?.content?.let { url -> type to SourceCollection(type, setOf(Source(url, type))) }
        }.toMap()
        return Result.success(
            Video(video.id, collections, video.name, video.description, video.referenceId, video.duration, video.customFields)
        )
    }
}
