package app.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import repository.AppConfigRepository

/**
 * The language that the app's preferences hold (the store that AppConfigRepository reads), or "" until
 * one is chosen. read gives the value now, changes each later value.
 */
class LanguageStore(val preferences: SharedPreferences) {
    fun read(preferences: SharedPreferences): String =
        preferences.getString(AppConfigRepository.KEY_LOCALE_CODE, null).orEmpty()

    val changes: Flow<String> = preferences.changesOf(::read)
}

/** Each value that [read] gives after a change to these preferences, for as long as it is collected. */
internal fun <T> SharedPreferences.changesOf(read: (SharedPreferences) -> T): Flow<T> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ -> trySend(read(prefs)) }
    registerOnSharedPreferenceChangeListener(listener)
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}
