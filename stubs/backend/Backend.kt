/*
 * Stand-in for the app's servers (config and CMS, content and middleware, tokens, sign-in,
 * subscriptions, guide, favourites and progress), which can't be reached here: one in-process
 * service, seeded from stubs/seed.json, that keeps its state in memory and answers from the seed.
 */
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object Backend {
    private val seed: JsonObject by lazy {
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
}
