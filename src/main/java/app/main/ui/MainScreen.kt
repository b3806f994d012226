package app.main.ui

import android.app.PendingIntent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.currentComposer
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
import config.ContainerSettings
import kotlinx.coroutines.flow.Flow
import mobile.app.Hilt_Mobile1001Application
import module.ContainerSectionHost
import module.ContainerViewModel
import progress.ContinueWatching
import progress.WatchProgressStore
import repository.CmsContainers
import repository.ContainerRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The main screen, drawn by MainNavGraph once the app may be used: the main menu's items (the
 * resolved entries of the CMS menu, [validResponse]) in a bottom bar, and the chosen item's page
 * (a content page with its containers).
 * Arabic lays the screen out right to left. The screen is logged once; media that the view model
 * asks to play goes to [onSignIn] while a session is held and to [onSignOut] otherwise; a route in
 * [actions] selects the menu item whose page has that route ("page/<id>").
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
    var selected by remember { mutableIntStateOf(0) }
    val currentSession by rememberUpdatedState(session)

    LaunchedEffect(Unit) { onEvent(LogMainScreenEvent.INSTANCE) }
    LaunchedEffect(events) {
        events.collect { event -> if (currentSession != null) onSignIn(event.media) else onSignOut(event.media) }
    }
    LaunchedEffect(actions, items) {
        actions.collect { route ->
            val index = items.indexOfFirst { "page/${it.pageId()}" == route }
            if (index >= 0) selected = index
        }
    }

    val direction = if (languageCode == "ar") LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        Scaffold(
            bottomBar = {
                BottomNavigation {
                    items.forEachIndexed { index, item ->
                        BottomNavigationItem(
                            selected = index == selected,
                            onClick = { selected = index },
                            icon = {},
                            label = { Text(item.title(), style = typography.label) },
                        )
                    }
                }
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding).padding(contentInset)) {
                items.getOrNull(selected)?.let { item ->
                    val page = item["page"] as? JsonObject
                    Column {
                        Text(page?.get("title")?.jsonPrimitive?.content ?: item.title(), style = typography.title)
                        if (page != null && page["template"]?.jsonPrimitive?.content == "CONTENT_LIST") PageSections(page)
                    }
                }
                if (isLiveBannerLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

private fun JsonObject.title(): String = this["title"]?.jsonPrimitive?.content.orEmpty()

private fun JsonObject.pageId(): String? = (this["page"] as? JsonObject)?.get("id")?.jsonPrimitive?.content

/** A content page's containers, each with its items, through the page's own container view model. */
@Composable
private fun PageSections(page: JsonObject) {
    val app = LocalContext.current.applicationContext as Hilt_Mobile1001Application
    val viewModel = viewModel(key = "page/${page["id"]?.jsonPrimitive?.content}") {
        val assets = app.assetRepositoryBinding
        ContainerViewModel(
            CmsContainers.ofPage(page),
            ContainerRepository(assets, ContinueWatching(WatchProgressStore(assets.localDataSource, app.accountRepositoryBinding))),
            ContainerSettings(app.configRepositoryBinding.source),
        )
    }
    ContainerSectionHost.Section(viewModel, {}, {}, {}, {}, "", {}, currentComposer, 0, 0)
}
