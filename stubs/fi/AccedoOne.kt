/*
 * Stand-in for the Accedo One SDK (the CMS and configuration service), under the shrunk names the
 * app uses: c_2 is the client, d_2 its entry source. Entries, the users' lists and the catalog
 * records that the app's middleware reads through the client come from the backend stand-in.
 */
package fi

import backend.Backend
import com.brightcove.player.model.Video
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

class c_2 {
    /** Wall-clock time at the elapsed-realtime clock's zero, the service's endpoint, app key, device id, HTTP client and ready gate. */
    @JvmField var c: Long = 0L
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: String? = null
    @JvmField var g: okhttp3.OkHttpClient? = null
    @JvmField var h: android.os.ConditionVariable? = null

    /** The application's metadata, where the app keeps its configuration. */
    fun getMetadata(): JsonObject = Backend.configuration()

    fun getApplicationStatus(): String = Backend.applicationStatus()

    /** One of the user's lists kept by the service (favourites, watched): asset ids, newest first. */
    fun getUserList(userId: String, name: String): List<String> = Backend.userList(userId, name)

    /** The catalog's record of one asset, or null when there is none. */
    fun getVideo(id: String): Video? = Backend.video(id)

    /** Adds the asset id to one of the user's lists (favourites), or removes it. */
    fun addToUserList(userId: String, name: String, id: String) = backend.UserLists.add(userId, name, id)

    fun removeFromUserList(userId: String, name: String, id: String) = backend.UserLists.remove(userId, name, id)
}

class d_2(val client: c_2) {
    fun getEntries(ids: List<String>): JsonArray = Backend.entries(ids)

    fun getEntry(id: String): JsonObject =
        Backend.entries(listOf(id)).firstOrNull() as? JsonObject ?: throw NoSuchElementException("No entry $id")
}

/** The client's set-up step; the stand-in has no session to open. */
@Suppress("UNUSED_PARAMETER")
fun b_2(client: c_2) {}
