package more

import androidx.compose.runtime.Composable
import pages.PlainItem
import pages.PlainScreen

/** The "more" menu: sign in, and the settings, account and about pages. */
@Composable
fun MoreRoute(onLogin: () -> Unit, onPush: (String, Boolean) -> Unit) {
    PlainScreen("More") {
        PlainItem("Sign in", onLogin)
        PlainItem("Settings") { onPush("app_settings", false) }
        PlainItem("Account") { onPush("account_settings_route", false) }
        PlainItem("About") { onPush("about_the_app_route", false) }
    }
}
