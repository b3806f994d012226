@file:OptIn(ExperimentalMaterialNavigationApi::class)

package app.main.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import app.main.navigation.MainNavigator
import app.navigation.ProgramRoute
import app.navigation.ShowRoute
import app.navigation.SnackbarManager
import app.navigation.graph.AppNavGraph
import app.preferences.LanguageStore
import app1001.common.domain.model.cms.Page
import browse.CategoryDestination
import browse.SeeAllDestination
import cast.CastViewModel
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import language.LanguageViewModel
import movie.MovieDestination
import pages.PageEntry
import pagetype.GeneralPage
import player.PlayerLauncher
import repository.AppConfigRepository
import routes.RouteEntry
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.unit.LayoutDirection
import app.banner.PageBanner
import app.event.LogMainScreenEvent
import app.event.UiEvent
import app.features.FeatureFlagManager
import app.main.PlayMediaEvent
import app.ui.AppTypography
import app.ui.ContentInset
import app.user.UserState
import app1001.common.domain.model.Media
import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.cms.SpecialPagesEntries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import mobile.app.Mobile1001Activity
import mobile.app.Hilt_Mobile1001Application
import mobile.app.R
import repository.CmsContainers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The main screen, drawn by MainNavGraph once the app may be used: the main menu's items (the
 * resolved entries of the CMS menu, [validResponse]) in a bottom bar, and the app's graph
 * (AppNavGraph) in a NavHost that starts at the first item's page; choosing an item opens its page.
 * Arabic lays the screen out right to left. The screen is logged once; media that the view model
 * asks to play goes to [onSignIn] while a session is held and to [onSignOut] otherwise; a route in
 * [actions] selects and opens the menu item whose page has that route ("page/<id>").
 */
@Composable
fun MainScreen(
    onEvent: (UiEvent) -> Unit,
    languageCode: String,
    applicationStatus: ApplicationStatus,
    isAppOnResumed: Boolean,
    timestamp: Long,
    entriesCMS: Any,
    validResponse: List<Any>,
    nextContent: Any?,
    featureFlags: FeatureFlagManager,
    flags: Map<String, Boolean>,
    bannerState: StateFlow<HashMap<String, PageBanner?>?>,
    events: Flow<PlayMediaEvent>,
    systemBarState: MutableState<Int>,
    tokenState: StateFlow<String?>,
    session: String?,
    user: UserState?,
    onSignIn: (Media) -> Unit,
    onSignOut: (Media) -> Unit,
    imageLoader: Any,
    contentInset: ContentInset,
    typography: AppTypography,
    navigateAction: (Any?) -> Unit,
    showDialog: Boolean,
    showSplash: Boolean,
    nonDrawerOptionRoute: String?,
    specialPagesEntries: SpecialPagesEntries?,
    pendingRoute: StateFlow<PendingIntent?>,
    actions: Flow<String>,
    isLiveBannerLoading: Boolean,
) {
    val items = validResponse.filterIsInstance<JsonObject>()
    val entries = remember(items) { items.map { it.pageEntry() } }
    var selected by remember { mutableIntStateOf(0) }
    val currentSession by rememberUpdatedState(session)
    val play: (Media) -> Unit = { media -> if (currentSession != null) onSignIn(media) else onSignOut(media) }

    val context = LocalContext.current
    val app = context.applicationContext as Hilt_Mobile1001Application
    val scaffoldState = rememberScaffoldState()
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    val scope = rememberCoroutineScope()
    val navigator = remember(navController) {
        MainNavigator(scaffoldState, bottomSheetNavigator, navController, SnackbarManager(), context.resources, scope)
    }
    val playerLauncher = remember { PlayerLauncher { media -> play(media) } }
    val languageViewModel = viewModel {
        LanguageViewModel(LanguageStore(context.getSharedPreferences(AppConfigRepository.PREFERENCES, Context.MODE_PRIVATE)), listOf("en", "ar"))
    }
    val castViewModel = viewModel { CastViewModel() }
    val loginState = remember { mutableStateOf(false) }
    val subscriptionState = remember { mutableStateOf(false) }
    val subscriptionTabState = remember { mutableIntStateOf(0) }
    val voucherTabState = remember { mutableIntStateOf(0) }
    val appTitle = stringResource(R.string.app_name)

    LaunchedEffect(Unit) { onEvent(LogMainScreenEvent.INSTANCE) }
    LaunchedEffect(events) {
        events.collect { event -> play(event.media) }
    }
    LaunchedEffect(actions, items) {
        actions.collect { route ->
            val index = items.indexOfFirst { "page/${it.pageId()}" == route }
            if (index >= 0) {
                selected = index
                navigator.openMenuPage(entries, index)
            } else if (route == "subscription_destination") {
                // The upsell: the subscription screen at its first tab.
                subscriptionTabState.intValue = 0
                subscriptionState.value = true
                navigator.push(route, false)
            }
        }
    }

    val direction = if (languageCode == "ar") LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        Scaffold(
            scaffoldState = scaffoldState,
            bottomBar = {
                BottomNavigation {
                    items.forEachIndexed { index, item ->
                        BottomNavigationItem(
                            selected = index == selected,
                            onClick = {
                                selected = index
                                navigator.openMenuPage(entries, index)
                            },
                            icon = {},
                            label = { Text(item.title(), style = typography.label) },
                        )
                    }
                }
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding).padding(contentInset)) {
                // The app's graph (AppNavGraph): the menu's pages nested under their start, the
                // detail, see-all and category routes that MainNavigator opens, and the fixed flows.
                entries.firstOrNull()?.let { start ->
                    val graph = remember(navController, entries, specialPagesEntries) {
                        // The special (privacy and terms) pages are registered beside the menu's, off the bottom bar.
                        val specialEntries = specialPagesEntries?.pages.orEmpty().filterIsInstance<JsonObject>()
                            .map { page -> JsonObject(mapOf("page" to page)).pageEntry() }
                        navController.createGraph(startDestination = "navigation_destination") {
                            AppNavGraph().build(
                                this, start, entries + specialEntries, detailEntries, navigator, castViewModel, playerLauncher, true,
                                app.subscriptionRepositoryBinding.subscriptionLevel, session != null, languageViewModel,
                                navigator::upPress, app.subscriptionRepositoryBinding.userState, appTitle,
                                specialPagesEntries ?: SpecialPagesEntries(), featureFlags.flags,
                                { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                                loginState, subscriptionState, subscriptionTabState, voucherTabState,
                            )
                        }
                    }
                    ModalBottomSheetLayout(bottomSheetNavigator) {
                        NavHost(navController, graph)
                    }
                    // The activity's incoming intents (its launch intent and onNewIntent's) reach
                    // the graph as deep links, each once.
                    (context as? Mobile1001Activity)?.let { activity ->
                        LaunchedEffect(graph) {
                            activity.intentFlow.filterNotNull().collect { intent ->
                                activity.intentFlow.value = null
                                navController.handleDeepLink(intent)
                            }
                        }
                    }
                }
                if (isLiveBannerLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Opens a menu item's page above the start page only, so that the menu stacks no pages: the start
 * page's own item replaces it.
 */
private fun MainNavigator.openMenuPage(entries: List<PageEntry>, index: Int) =
    navigateWithPopUp(entries[index].route) { inclusive = index == 0 }

/** The fixed routes that MainNavigator opens for an asset, each registered with an empty page. */
private val detailEntries = listOf(
    SeeAllDestination.route, CategoryDestination.route, ShowRoute.ROUTE, ProgramRoute.ROUTE, MovieDestination.route,
).map { RouteEntry(it, Page.EMPTY) }

private fun JsonObject.title(): String = this["title"]?.jsonPrimitive?.content.orEmpty()

private fun JsonObject.pageId(): String? = (this["page"] as? JsonObject)?.get("id")?.jsonPrimitive?.content

/** A menu item's page (id, title, template and containers) and the route that AppNavGraph gives its template. */
private fun JsonObject.pageEntry(): PageEntry {
    val json = this["page"] as? JsonObject ?: JsonObject(emptyMap())
    val id = pageId().orEmpty()
    val template = Page.Template.entries.firstOrNull { it.name == json["template"]?.jsonPrimitive?.content } ?: Page.Template.CONTENT_LIST
    val page = Page(id, json["title"]?.jsonPrimitive?.content ?: title(), template, CmsContainers.ofPage(json))
    val route = when (template) {
        Page.Template.DOWNLOAD -> "downloads"
        Page.Template.PROFILE -> "profile"
        Page.Template.EPG -> "epg"
        Page.Template.LANGUAGE_SELECTOR -> "profile/languageSelection"
        Page.Template.HELP -> GeneralPage.Help.route
        Page.Template.TERMS_AND_COND -> GeneralPage.Terms.route
        Page.Template.SETTINGS -> "app_settings"
        Page.Template.MY_CONTENT -> "my-content"
        else -> "page/$id"
    }
    return PageEntry(page, route)
}
