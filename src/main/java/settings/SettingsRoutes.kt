/*
 * The settings screens as app/navigation/graph/AppNavGraph.kt calls them: the app settings page
 * ("app_settings"), the account page ("account_settings_route") over SettingsViewModel, and the
 * about page ("about_the_app_route").
 */
package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ads.AdEventDispatcher
import app.settings.ImaMainContentObserver
import app.settings.SettingsEffect
import app.settings.SettingsViewModel
import app1001.common.domain.model.AuthState
import kotlinx.coroutines.flow.StateFlow
import mobile.app.R

/**
 * The settings page of the main graph (entry is its pages.PageEntry): the account page while
 * signed in, and the about page.
 */
@Composable
fun AppSettingsRoute(
    entry: Any,
    settingsStateFlow: StateFlow<*>,
    onPush: (String, Boolean) -> Unit,
    onOpenLink: (String) -> Unit,
    authStateFlow: StateFlow<*>,
    onSettingsLink: (String) -> Unit,
) {
    val authState by authStateFlow.collectAsState()
    Column(Modifier.padding(16.dp)) {
        if ((authState as? AuthState)?.isLoggedIn == true) {
            TextButton({ onPush("account_settings_route", false) }, Modifier.testTag("account_settings")) {
                Text(stringResource(R.string.account_settings))
            }
        }
        TextButton({ onPush("about_the_app_route", false) }, Modifier.testTag("about_the_app")) {
            Text(stringResource(R.string.about_the_app))
        }
    }
}

/** The signed-in account: phone, email, subscription, and the code request and account deletion. */
@Composable
fun AccountSettingsRoute(onBack: () -> Unit, onAccountLink: (String) -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val loading by viewModel.loading.collectAsState()
    // The screen's events reach onEvent through the merged function reference (kind 23).
    val onEvent = remember(viewModel) {
        AdEventDispatcher(1, viewModel, SettingsViewModel::class.java, "onEvent", "onEvent(Lapp/settings/ImaMainContentObserver;)V", 0, 23)
    }
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { if (it == SettingsEffect.AccountDeleted) onBack() }
    }
    Column(Modifier.padding(16.dp)) {
        Text(state.userPhoneNumber, Modifier.testTag("settings_phone"))
        Text(state.userEmail, Modifier.testTag("settings_email"))
        Text(state.subscription?.type?.name ?: stringResource(R.string.no_subscription), Modifier.testTag("settings_subscription"))
        Text(state.subscriptionEnDate)
        Button({ onEvent(ImaMainContentObserver.RequestOtp) }, enabled = !loading.isLoading) {
            Text(stringResource(R.string.request_code))
        }
        Button({ onEvent(ImaMainContentObserver.DeleteAccount) }, Modifier.testTag("delete_account"), enabled = !loading.isLoading) {
            Text(stringResource(R.string.delete_account))
        }
        TextButton(onBack) { Text(stringResource(R.string.settings_back)) }
    }
}

/** The app's version, and its privacy and terms pages. */
@Composable
fun AboutTheAppRoute(onBack: () -> Unit, onPrivacy: () -> Unit, onTerms: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Text(state.appVersion, Modifier.testTag("app_version"))
        TextButton(onPrivacy) { Text(stringResource(R.string.settings_privacy)) }
        TextButton(onTerms) { Text(stringResource(R.string.settings_terms)) }
        TextButton(onBack) { Text(stringResource(R.string.settings_back)) }
    }
}
