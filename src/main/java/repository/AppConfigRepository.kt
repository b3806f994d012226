package repository

import android.content.SharedPreferences
import app1001.common.domain.model.ApplicationPreferences
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app's preferences (its language and whether downloads wait for Wi-Fi), kept in the app's
 * SharedPreferences under PREFERENCES. Until a language is chosen, the app speaks the device's.
 */
class AppConfigRepository(private val preferences: SharedPreferences) {
    /** The preferences now, then again after every change to them, for as long as it is collected. */
    val currentConfiguration: Flow<ApplicationPreferences> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(read()) }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(read())
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    private fun read() = ApplicationPreferences(
        localeCode = preferences.getString(KEY_LOCALE_CODE, null) ?: Locale.getDefault().language,
        downloadOnlyOnWifi = preferences.getBoolean(KEY_DOWNLOAD_ONLY_ON_WIFI, false),
    )

    companion object {
        const val PREFERENCES = "application_preferences"
        const val KEY_LOCALE_CODE = "locale_code"
        const val KEY_DOWNLOAD_ONLY_ON_WIFI = "download_only_on_wifi"
    }
}
