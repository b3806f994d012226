/*
 * Builds the show detail screen: ShowDetailScreen collects the view model's UI state, button
 * actions and ISP settings, wraps navigators and the event processor into callbacks, and passes
 * plain values to ShowDetailContent. ShowDetailContent turns the Show into title, subtitle and
 * info strings and hands them to ContentDetailLayout, with ShowContent as the body receiving the
 * season, tab and recommendation data. A LaunchedEffect reruns syncShowState whenever the trailer
 * flag, loading flag, show or effect key changes, and a loading indicator is composed while the
 * state reports loading.
 */
package show.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.button.MultiStepLambda
import app.showdetail.ShowDetailViewModel
import app1001.common.domain.model.Action
import app1001.common.domain.model.ContentDetailsTabType
import app1001.common.domain.model.Image
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.subscription.PremiumContentType
import callback.IndexedCallback
import common.LoadingIndicator
import common.multiStepLambda
import contentdetail.ContentDetailLayout
import images.imageOfType
import kotlinx.coroutines.flow.StateFlow
import metadata.showFooterInfo
import metadata.showPrimaryInfo
import metadata.showSecondaryInfo
import metadata.showSubtitle
import metadata.showTertiaryInfo
import navigation.ActionRoute
import navigation.DetailRoute
import navigation.EpisodeRoute
import navigation.PaywallRoute
import navigation.PlayerRoute
import recommendations.RecommendationNavigator
import routing.ShowNavigator

/**
 * Holds no state of its own, so every value and callback comes from the caller. show goes to
 * ContentDetailLayout both as content and, through body, to ShowContent, so the header and the
 * body always describe the same show.
 */
@Composable
fun ShowDetailContent(
    themeMap: Map<String, Int>,
    show: Show,
    selectedSeason: Season,
    hasTrailer: Boolean,
    isLast: Boolean,
    isLoading: Boolean,
    downloadOnMobileData: Boolean,
    buttonActions: List<Action>,
    isFirst: Boolean,
    recommendationsContainers: List<Container>,
    onClickEpisodePlay: (MediaAsset) -> Unit,
    updateDownloadOnMobileData: () -> Unit,
    onExtraAction: () -> Unit = {},
    onAction: MultiStepLambda?,
    onSeasonSelected: (Season) -> Unit,
    onRecommendationsClick: (Any) -> Unit,
    detailRoute: DetailRoute?,
    onShowPageRefresh: () -> Unit,
    uiHeight: Int,
    tabs: List<ContentDetailsTabType>,
    logFirstStartWatchEvent: ((Int, PremiumContentType, MediaAsset) -> Unit)?,
    castStateFlow: StateFlow<*>,
    showIsps: Boolean,
    isps: List<Any>
) {

    // The header fields are recomputed from show on every recomposition of this function, and the
    // background is picked from show.images by the BackdropClean type.
    val backgroundURL = imageOfType(show.images, Image.Type.BackdropClean)
    val showTitle = show.title
    val subtitle = showSubtitle(show)
    val showDescription = show.description
    val primaryInfo = showPrimaryInfo(show)
    val secondaryInfo = showSecondaryInfo(show)
    val showCountry = show.country
    val tertiaryInfo = showTertiaryInfo(show)
    val footerInfo = showFooterInfo(show)
    val premiumContentType = show.premiumContentType

    // The first ten arguments are positional, so their order must match ContentDetailLayout's
    // parameter list exactly; the named arguments after them can be reordered freely.
    ContentDetailLayout(
        detailRoute,
        onShowPageRefresh,
        updateDownloadOnMobileData,
        onExtraAction,
        hasTrailer,
        isLoading,
        downloadOnMobileData,
        themeMap,
        backgroundURL,
        0f,
        title = showTitle,
        subtitle = subtitle,
        buttonActions = buttonActions,
        onAction = onAction,
        description = showDescription,
        primaryInfo = primaryInfo,
        secondaryInfo = secondaryInfo,
        country = showCountry,
        tertiaryInfo = tertiaryInfo,
        footerInfo = footerInfo,
        body = {
            ShowContent(
                show,
                tabs,
                isFirst,
                isLast,
                recommendationsContainers,
                selectedSeason,
                isLoading,
                onSeasonSelected,
                onRecommendationsClick,
                onClickEpisodePlay,
                uiHeight,
                onAction
            )
        },
        premiumContentType = premiumContentType,
        logFirstStartWatchEvent = logFirstStartWatchEvent,
        uiHeight = uiHeight,
        content = show,
        castStateFlow = castStateFlow,
        showIsps = showIsps,
        isps = isps
    )
}

@Composable
fun ShowDetailScreen(
    viewModel: ShowDetailViewModel,
    detailRoute: DetailRoute,
    recommendationNavigator: RecommendationNavigator,
    showNavigator: ShowNavigator,
    episodeRoute: EpisodeRoute,
    isFirst: Boolean,
    playerRoute: PlayerRoute,
    actionRoute: ActionRoute,
    paywallRoute: PaywallRoute,
    uiHeight: Int,
    castStateFlow: StateFlow<*>
) {
    val scope = rememberCoroutineScope()
    // uiState and buttonActions stop collecting while the lifecycle is below STARTED, whereas
    // ispSettings uses collectAsState and keeps collecting for as long as this is composed.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val processEvent = viewModel::processEvent
    val buttonActionsState = viewModel.buttonActions.collectAsStateWithLifecycle()
    val ispSettings = viewModel.ispSettings.collectAsState()
    val context = LocalContext.current

    // The handler gets the State holder rather than its value, so it reads the current UI state
    // when a click happens; it is rebuilt only when one of the keys changes.
    val onClickEpisodePlay = remember(showNavigator, uiState, uiHeight, episodeRoute, playerRoute, paywallRoute) {
        EpisodePlayClickHandler(uiHeight, episodeRoute, playerRoute, paywallRoute, showNavigator, uiState)
    }
    // The handler is created on each recomposition with the current arguments and is given scope,
    // which Compose cancels when this screen leaves composition.
    val onAction = multiStepLambda(
        scope,
        ShowActionHandler(
            processEvent,
            actionRoute,
            showNavigator,
            context,
            playerRoute,
            episodeRoute,
            paywallRoute,
            uiState,
            viewModel
        )
    )
    // Each callback is remembered against its source, so it keeps the same identity across
    // recompositions while processEvent or recommendationNavigator is unchanged, letting children
    // that receive it skip.
    val updateDownloadOnMobileData = remember(processEvent) { ShowEventCallback(processEvent, 0) }
    val onSeasonSelected = remember(processEvent) { IndexedCallback(processEvent, 8) }
    val onRecommendationsClick = remember(recommendationNavigator) { IndexedCallback(recommendationNavigator, 9) }
    val onShowPageRefresh = remember(processEvent) { ShowEventCallback(processEvent, 1) }

    // Every uiState.value read here subscribes this function to the state, so a change in any
    // field recomposes the whole screen and passes all values again.
    ShowDetailContent(
        uiState.value.page.colorsMap,
        uiState.value.show,
        uiState.value.selectedSeason,
        uiState.value.hasTrailer,
        uiState.value.isLast,
        uiState.value.isLoading,
        uiState.value.downloadOnMobileData,
        buttonActionsState.value.data,
        isFirst,
        uiState.value.page.containerList,
        onClickEpisodePlay,
        updateDownloadOnMobileData,
        onAction = onAction,
        onSeasonSelected = onSeasonSelected,
        onRecommendationsClick = onRecommendationsClick,
        detailRoute = detailRoute,
        onShowPageRefresh = onShowPageRefresh,
        uiHeight = uiHeight,
        tabs = uiState.value.tabs,
        logFirstStartWatchEvent = viewModel::logFirstStartWatchEvent,
        castStateFlow = castStateFlow,
        showIsps = ispSettings.value.isEnabled,
        isps = uiState.value.isps
    )

    // A change in any key cancels a running syncShowState and starts it again; a new effectKey
    // alone triggers a rerun even when the other three values are unchanged.
    LaunchedEffect(
        uiState.value.hasTrailer,
        uiState.value.isLoading,
        uiState.value.show,
        uiState.value.effectKey
    ) {
        // Receives the State holder, so it can read values newer than the keys that triggered this
        // run.
        syncShowState(viewModel, showNavigator, uiState)
    }

    // Loading overlay drawn on top of the detail content
    if (uiState.value.isLoading) {
        LoadingIndicator()
    }
}
