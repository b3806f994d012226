/*
 * Stand-in for the Accedo One SDK (the CMS and configuration service), under the shrunk names the
 * app uses: c_2 is the client, d_2 its entry source. Entries come from the backend stand-in.
 */
package fi

import backend.Backend
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

class c_2 {
    /** The application's metadata, where the app keeps its configuration. */
    fun getMetadata(): JsonObject = Backend.configuration()

    fun getApplicationStatus(): String = Backend.applicationStatus()
}

class d_2(val client: c_2) {
    fun getEntries(ids: List<String>): JsonArray = Backend.entries(ids)

    fun getEntry(id: String): JsonObject =
        Backend.entries(listOf(id)).firstOrNull() as? JsonObject ?: throw NoSuchElementException("No entry $id")
}
