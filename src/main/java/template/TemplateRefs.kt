package template

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * How CMS entries refer to each other: a field holds the id of another entry, or an array of ids.
 * An entry's id is its _meta.id, or its id field where it has no _meta.
 */
object TemplateRefs {
    fun keyOf(entry: JsonObject): String =
        (entry["_meta"] as? JsonObject)?.get("id")?.jsonPrimitive?.contentOrNull
            ?: entry.getValue("id").jsonPrimitive.content

    /** The ids that the field holds: none when it is missing or holds something else. */
    fun itemList(entry: JsonObject, field: String): List<String> =
        when (val value = entry[field]) {
            is JsonPrimitive -> listOfNotNull(value.contentOrNull?.takeIf { value.isString })
            is JsonArray -> value.mapNotNull { (it as? JsonPrimitive)?.takeIf { it.isString }?.content }
            else -> emptyList()
        }

    fun getList(entries: JsonArray, field: String): List<String> =
        entries.flatMap { itemList(it.jsonObject, field) }

    /**
     * The entry with every id that names another entry of the map replaced by that entry,
     * resolved in turn. An entry met again below itself stays an id, so cycles end.
     */
    fun resolveItem(entry: JsonObject, entries: Map<String, JsonObject>): Any =
        resolve(entry, entries, setOf(keyOf(entry)))

    private fun resolve(entry: JsonObject, entries: Map<String, JsonObject>, path: Set<String>): JsonObject =
        JsonObject(entry.mapValues { (field, value) ->
            if (field == "_meta") value else resolveValue(value, entries, path)
        })

    private fun resolveValue(value: JsonElement, entries: Map<String, JsonObject>, path: Set<String>): JsonElement =
        when (value) {
            is JsonPrimitive -> {
                val target = value.takeIf { it.isString }?.content?.let { entries[it] }
                if (target == null || value.content in path) value
                else resolve(target, entries, path + value.content)
            }
            is JsonArray -> JsonArray(value.map { resolveValue(it, entries, path) })
            else -> value
        }

    /**
     * The entry with its containers, each with its items, and the fields that name one of keyed,
     * put in place of their ids.
     */
    fun resolveInto(entry: JsonObject, containers: JsonArray, items: JsonArray, keyed: JsonArray): JsonObject {
        val itemsById = items.associateBy { keyOf(it.jsonObject) }
        val keyedById = keyed.associateBy { keyOf(it.jsonObject) }
        val resolvedContainers = containers.map { container ->
            val fields = container.jsonObject
            JsonObject(fields + ("items" to JsonArray(itemList(fields, "items").mapNotNull { itemsById[it] })))
        }
        val fields = entry.mapValues { (field, value) ->
            when {
                field == "containers" -> JsonArray(resolvedContainers)
                value is JsonPrimitive && value.isString && value.content in keyedById -> keyedById.getValue(value.content)
                else -> value
            }
        }
        return JsonObject(fields)
    }
}
