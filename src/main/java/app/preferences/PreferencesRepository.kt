package app.preferences

import app1001.common.domain.model.ApplicationPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The user's application preferences (the download-over-Wi-Fi-only choice), kept for the app's run. */
class PreferencesRepository {
    private val preferences = MutableStateFlow(ApplicationPreferences())

    val applicationPreferences: StateFlow<ApplicationPreferences> = preferences

    suspend fun setDownloadOnlyOnWifi(onlyOnWifi: Boolean) {
        preferences.update { it.copy(downloadOnlyOnWifi = onlyOnWifi) }
    }
}
