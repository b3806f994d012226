package mobile.app

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.ads.AdEventDispatcher
import app.consent.ui.ConsentSheetOverlay
import androidx.lifecycle.lifecycleScope
import app.cast.CastDelegate
import app.collect.EventCollector
import caststate.CastStatus
import playrequest.PlayMedia
import app.di.ActivityActionHandler
import app.di.VideoPlaybackCoroutine
import app.error.PlaybackErrorDialog
import app.event.AppViewModel
import app.features.FeatureFlagManager
import app.main.navigation.MainNavGraph
import app.preferences.LanguageStore
import app.preferences.SessionStore
import app.splash.ui.SplashScreens
import app1001.common.data.local.datasource.LocalUserAuthDataSourceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.AppConfigRepository
import theme.AppTypography
import theme.LocalAppColors
import theme.foreground

/**
 * The app's root: the splash first, then the main graph, which the splash does not come back to;
 * the consent sheet over them while the activity's state asks for it. The app's colours (AppColors)
 * are painted behind every screen, and Material's surfaces and text take them.
 */
@Composable
fun Mobile1001App(activity: Mobile1001Activity) {
    val colors = LocalAppColors.current
    val scheme = darkColorScheme(background = colors.background, surface = colors.background)
    MaterialTheme(colors = darkColors(background = colors.background, surface = colors.background)) {
        androidx.compose.material3.MaterialTheme(colorScheme = scheme) {
            CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides colors.foreground) {
                Box(Modifier.fillMaxSize().background(colors.background)) { Mobile1001Screens(activity) }
            }
        }
    }
}

@Composable
private fun Mobile1001Screens(activity: Mobile1001Activity) {
    val navController = rememberNavController()
    val mainNavGraph = remember(activity) { mainNavGraph(activity) }
    NavHost(navController = navController, startDestination = "splash") {
        composable("splash") {
            SplashScreens.SplashRoute(onComplete = {
                navController.navigate("main") {
                    popUpTo("splash") { inclusive = true }
                    launchSingleTop = true
                }
            })
        }
        navigation(startDestination = "main_destination", route = "main", builder = mainNavGraph)
    }
    ConsentSheetOverlay(activity.viewModel)
    PlaybackErrorDialog(activity.viewModel)
}

/**
 * The main graph over the activity's view model, the signed-in user, the session and language
 * stores; media asked to play waits as the view model's pendingMedia and, with a session, starts
 * playing (a token, the catalog, then the cast device or the player screen), and without a session the
 * sign-in dialog opens; kind 22 of AdEventDispatcher hands UI events to the view model,
 * kind 1 of ActivityActionHandler starts intents.
 */
internal fun mainNavGraph(activity: Mobile1001Activity): MainNavGraph {
    val app = activity.application as Hilt_Mobile1001Application
    val viewModel = activity.viewModel
    return MainNavGraph(
        viewModel.mainState,
        app.credentialsStoreBinding.user,
        SessionStore(activity.getSharedPreferences(LocalUserAuthDataSourceImpl.PREFERENCES, Context.MODE_PRIVATE)),
        LanguageStore(activity.getSharedPreferences(AppConfigRepository.PREFERENCES, Context.MODE_PRIVATE)),
        FeatureFlagManager(),
        viewModel,
        MutableStateFlow(null),
        mutableIntStateOf(0),
        MutableStateFlow(null),
        { media ->
            viewModel.pendingMedia = media
            // Bitmovin media, and media played while a cast device is connected, go through the
            // media launch (EventCollector kind 20); the rest is looked up and opens the player.
            if (media.isBitmovinMedia() || activity.castLink.castConnection.flow.value.status == CastStatus.CONNECTED) {
                activity.lifecycleScope.launch { EventCollector(activity, 20).emit(PlayMedia(media)) }
            } else {
                activity.lifecycleScope.launch(block = VideoPlaybackCoroutine(activity, media, CastDelegate(activity)))
            }
        },
        { media ->
            viewModel.pendingMedia = media
            viewModel.openLogin()
        },
        AdEventDispatcher(1, viewModel, AppViewModel::class.java, "onUiEvent", "onUiEvent(Lapp/event/UiEvent;)V", 0, 22),
        PaddingValues(),
        AppTypography(),
        ActivityActionHandler(activity, 1),
        MutableStateFlow(null),
    )
}
