package app.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in session's token as the device keeps it (the "user_auth" preferences), null while
 * nobody is signed in. read gives the value now, changes each later value.
 */
class SessionStore(val preferences: SharedPreferences) {
    fun read(preferences: SharedPreferences): String? = preferences.getString(KEY_SESSION_TOKEN, null)

    val changes: Flow<String?> = preferences.changesOf(::read)

    companion object {
        const val KEY_SESSION_TOKEN = "session_token"
    }
}
