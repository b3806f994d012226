package language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.LanguageStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import repository.AppConfigRepository

/** The app's language: the one chosen now (from the preferences) and the choice of [locales]. */
class LanguageViewModel(private val store: LanguageStore, val locales: List<String>) : ViewModel() {
    val currentLocale: StateFlow<String> =
        store.changes.stateIn(viewModelScope, SharingStarted.Eagerly, store.read(store.preferences))

    fun select(locale: String) {
        store.preferences.edit().putString(AppConfigRepository.KEY_LOCALE_CODE, locale).apply()
    }
}
