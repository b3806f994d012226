package app.event

import kotlinx.coroutines.flow.MutableStateFlow

/** The app's theme as the player screens take it (KEY_ARG_THEME): named values, none unless set. */
data class ThemeState(val theme: Map<String, Any> = emptyMap())

class ThemeHolder {
    val flow = MutableStateFlow(ThemeState())
}
