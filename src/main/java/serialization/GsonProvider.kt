package serialization

import com.google.gson.Gson

/** The app's one Gson. */
object GsonProvider {
    val gson: Gson = Gson()
}
