package app.config

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The session settings that the manage-subscription screen reads (ManageSubscriptionViewModel.kt). */
class SessionConfig(val ispName: StateFlow<String>)

/**
 * The session's settings: whether the user hid the grace-period alert (kept in the app's
 * preferences) and the ISP name of the session.
 */
class ConfigProvider(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val graceAlertHidden = MutableStateFlow(preferences.getBoolean(GRACE_ALERT_HIDDEN, false))
    private val ispName = MutableStateFlow("")

    /** One value per change of the settings. */
    val configFlow: Flow<SessionConfig> = graceAlertHidden.map { SessionConfig(ispName) }

    /** The settings under SubscriptionViewModel's names: the same flow, and its value before it emits. */
    val flow get() = configFlow
    fun initialValue() = SessionConfig(ispName)

    suspend fun isGraceAlertHidden(): Boolean = graceAlertHidden.value

    fun hideGraceAlert() {
        preferences.edit().putBoolean(GRACE_ALERT_HIDDEN, true).apply()
        graceAlertHidden.value = true
    }

    private companion object {
        const val PREFERENCES = "session"
        const val GRACE_ALERT_HIDDEN = "grace_alert_hidden"
    }
}
