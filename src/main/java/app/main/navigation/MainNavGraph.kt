/*
 * Registers the single main destination in a navigation graph and renders MainScreen there once
 * the app state is usable. Inside the destination, several StateFlows and preference stores are
 * collected as Compose state, so any change to them recomposes the screen. The remaining flows,
 * stores and callbacks go to MainScreen unchanged. Until the player state passes the readiness
 * check, the destination draws nothing.
 */
package app.main.navigation

import android.app.PendingIntent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.ads.AdEventDispatcher
import app.banner.PageBanner
import app.di.ActivityActionHandler
import app.event.AppViewModel
import app.features.FeatureFlagManager
import app.main.state.PlayerState
import app.main.ui.MainScreen
import app.preferences.LanguageStore
import app.preferences.SessionStore
import app.ui.AppTypography
import app.ui.ContentInset
import app.user.UserState
import app1001.common.domain.model.Media
import app1001.common.domain.model.cms.ApplicationStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph-building
 * lambda is expected and is called with that builder.
 */
internal class MainNavGraph(
    val mainState: StateFlow<PlayerState>,
    val userState: StateFlow<UserState?>,
    val sessionState: SessionStore,
    val languageState: LanguageStore,
    val featureFlags: FeatureFlagManager,
    val mainViewModel: AppViewModel,
    val bannerState: StateFlow<HashMap<String, PageBanner?>?>,
    val systemBarState: MutableState<Int>,
    val tokenState: StateFlow<String?>,
    val onSignIn: (Media) -> Unit,
    val onSignOut: (Media) -> Unit,
    val imageLoader: AdEventDispatcher,
    val contentInset: ContentInset,
    val typography: AppTypography,
    val navigateAction: ActivityActionHandler,
    val pendingRoute: StateFlow<PendingIntent?>
) : (NavGraphBuilder) -> Unit {
    override fun invoke(
        builder: NavGraphBuilder
    ) {
        builder.composable("main_destination") {
            val mainStateValue =
                mainState.collectAsState()
            val userStateValue =
                userState.collectAsState()
            // collectAsState on a plain Flow needs a starting value, so the stored preferences are
            // read directly for the first composition and later emissions replace that value; the
            // language store below is handled the same way.
            val session =
                sessionState.changes.collectAsState(
                    initial = sessionState.read(sessionState.preferences)
                )
            val languageFlag =
                languageState.changes.collectAsState(
                    initial = languageState.read(languageState.preferences)
                )
            val flags =
                featureFlags.flags.collectAsState()
            val uiState =
                mainViewModel.uiState.collectAsState()

            // All four conditions must hold: status is neither NO_OP nor ERROR, validResponse is
            // non-empty and entriesCMS is non-null; e.g. status ERROR with data present still
            // draws nothing.
            val canLoadMainActionButton =
                mainStateValue.value.applicationStatus !=
                    ApplicationStatus.NO_OP &&
                    mainStateValue.value.applicationStatus != ApplicationStatus.ERROR &&
                    mainStateValue.value.validResponse.isNotEmpty() &&
                    mainStateValue.value.entriesCMS != null

            if (canLoadMainActionButton) {
                val appState = mainStateValue.value
                // The arguments are positional, so their order must match MainScreen's parameters
                // exactly; the !! on entriesCMS relies on the null check in the condition above.
                MainScreen(
                    mainViewModel::processEvent,
                    languageFlag.value,
                    appState.applicationStatus,
                    appState.isAppOnResumed,
                    appState.timestamp,
                    appState.entriesCMS!!,
                    appState.validResponse,
                    appState.nextContent,
                    featureFlags,
                    flags.value,
                    bannerState,
                    mainViewModel.events,
                    systemBarState,
                    tokenState,
                    session.value,
                    userStateValue.value,
                    onSignIn,
                    onSignOut,
                    imageLoader,
                    contentInset,
                    typography,
                    navigateAction,
                    appState.showDialog,
                    appState.showSplash,
                    appState.nonDrawerOptionRoute,
                    appState.specialPagesEntries,
                    pendingRoute,
                    mainViewModel.actions,
                    uiState.value.isLiveBannerLoading
                )
            }
        }
    }
}
