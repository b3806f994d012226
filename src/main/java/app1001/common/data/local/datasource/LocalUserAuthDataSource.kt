package app1001.common.data.local.datasource

import android.content.Context

/**
 * The signed-in user's contact details kept on the device, read by the settings screen
 * (app/settings/SettingsViewModel.kt). Also named app.local.LocalUserAuthDataSource and
 * datasource.LocalUserAuthDataSource.
 */
interface LocalUserAuthDataSource {
    fun phoneNumber(): String

    fun userEmail(): String
}

/**
 * Reads the user's details from the app's "user_auth" preferences; "" when none is stored.
 * app/di/FactoryProvider.kt (index 22) also passes the preference holder (config.ConfigProvider),
 * which is not written yet; nothing here reads it.
 */
class LocalUserAuthDataSourceImpl(context: Context) : LocalUserAuthDataSource {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun phoneNumber(): String = preferences.getString(KEY_PHONE_NUMBER, null).orEmpty()

    override fun userEmail(): String = preferences.getString(KEY_EMAIL, null).orEmpty()

    companion object {
        const val PREFERENCES = "user_auth"
        const val KEY_PHONE_NUMBER = "phone_number"
        const val KEY_EMAIL = "email"
    }
}
