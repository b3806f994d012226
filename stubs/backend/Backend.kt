/*
 * Stand-in for the app's servers (config and CMS, content and middleware, tokens, sign-in,
 * subscriptions, guide, favourites and progress), which can't be reached here: one in-process
 * service, seeded from stubs/seed.json, that keeps its state in memory and answers from the seed.
 */
package backend

import com.brightcove.player.model.Video
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

object Backend {
    internal val seed: JsonObject by lazy {
        val text = checkNotNull(Backend::class.java.getResourceAsStream("/seed.json")) { "seed.json is not on the class path" }
            .reader().use { it.readText() }
        Json.parseToJsonElement(text).jsonObject
    }

    private val entriesById: Map<String, JsonObject> by lazy {
        seed.getValue("entries").jsonArray.associate { entry ->
            entry.jsonObject.getValue("_meta").jsonObject.getValue("id").jsonPrimitive.content to entry.jsonObject
        }
    }

    /** The app configuration. */
    fun configuration(): JsonObject = seed.getValue("config").jsonObject

    /** The application's status, as the CMS reports it (ACTIVE when the app may be used). */
    fun applicationStatus(): String = seed.getValue("status").jsonPrimitive.content

    /** CMS entries by id, in the order asked; ids that name no entry are left out. */
    fun entries(ids: List<String>): JsonArray = JsonArray(ids.mapNotNull { entriesById[it] })

    /** A video record of the catalog, with its tags. */
    private class Record(val video: Video, val tags: List<String>)

    /** The catalog, in the seed's order. */
    private val catalog: List<Record> by lazy {
        seed.getValue("videos").jsonArray.map { element ->
            val record = element.jsonObject
            fun text(key: String) = record[key]?.jsonPrimitive?.content ?: ""
            Record(
                Video(
                    text("id"),
                    null,
                    name = text("name"),
                    description = text("description"),
                    referenceId = text("referenceId"),
                    duration = record["duration"]?.jsonPrimitive?.int ?: 0,
                    customFields = record["customFields"]?.jsonObject?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap(),
                ),
                record["tags"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList(),
            )
        }
    }

    /** The videos that carry the tag, from offset on, at most limit of them. */
    fun videosByTag(tag: String, limit: Int = Int.MAX_VALUE, offset: Int = 0): List<Video> =
        catalog.filter { tag in it.tags }.map { it.video }.drop(offset).take(limit)

    /** The videos one of whose genres ("1001genre", comma-separated) is the category, in any letter case. */
    fun videosByCategory(category: String): List<Video> =
        catalog.map { it.video }.filter { video ->
            (video.customFields["1001genre"] as String? ?: "").split(",").any { it.trim().equals(category.trim(), ignoreCase = true) }
        }

    /** The videos whose title or description contains the text, in any letter case; none for blank text. */
    fun search(text: String): List<Video> {
        val query = text.trim()
        if (query.isEmpty()) return emptyList()
        return catalog.map { it.video }.filter { it.name.contains(query, ignoreCase = true) || it.description.contains(query, ignoreCase = true) }
    }

    fun video(id: String): Video? = catalog.firstOrNull { it.video.id == id }?.video

    /** The video with this reference id (the id the player asks the catalog by). */
    fun videoByReference(referenceId: String): Video? = catalog.firstOrNull { it.video.referenceId == referenceId }?.video

    /** Each account's lists of video ids (favourites, watched, downloads), by user id. */
    private val userLists: Map<String, Map<String, List<String>>> by lazy {
        seed.getValue("accounts").jsonArray.associate { element ->
            val account = element.jsonObject
            account.getValue("userId").jsonPrimitive.content to
                account.getValue("lists").jsonObject.mapValues { list -> list.value.jsonArray.map { it.jsonPrimitive.content } }
        }
    }

    /** One of the user's lists of video ids, newest first; empty for an unknown user or list. */
    fun userList(userId: String, name: String): List<String> = UserLists.of(userId, name) { userLists[userId]?.get(name) ?: emptyList() }
}
