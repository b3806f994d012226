package show.detail

import app.showdetail.ShowDetailState
import app.showdetail.ShowDetailViewModel
import app.subscription.ActionsViewState
import app1001.common.domain.model.Action
import app1001.common.domain.model.ContentDetailsTabType
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Season
import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// ShowDetail.kt's names for ShowDetailViewModel and its state.

/** What the show screen sends its view model. */
sealed interface ShowDetailEvent {
    data class SelectSeason(val season: Season) : ShowDetailEvent
    data object DismissDownloadOnMobileData : ShowDetailEvent
    data object Refresh : ShowDetailEvent
}

/** Runs a screen event: a season's episodes load, a refresh loads the show again. */
internal fun ShowDetailViewModel.processEvent(event: ShowDetailEvent) {
    when (event) {
        is ShowDetailEvent.SelectSeason -> selectSeason(event.season)
        ShowDetailEvent.Refresh -> loadShow()
        // Shows offer no download (their action ladders add none), so no dialog is up to dismiss.
        ShowDetailEvent.DismissDownloadOnMobileData -> Unit
    }
}

internal val ShowDetailViewModel.uiState: StateFlow<ShowDetailState> get() = viewState
internal val ShowDetailViewModel.buttonActions: StateFlow<ActionsViewState> get() = actions

/** The detail buttons' actions, in order. */
internal val ActionsViewState.data: List<Action> get() = actions.filterIsInstance<Action>()

/** The content-access record of the base (its first argument is the user's subscription level). */
internal fun ShowDetailViewModel.logFirstStartWatchEvent(level: Int, type: PremiumContentType, content: MediaAsset) =
    trackContentAccess(level, type, content)

/** Whether internet-provider offers show on the page: the show screen has none to list. */
internal class IspSettings(val isEnabled: Boolean)

private val noIsps = MutableStateFlow(IspSettings(false))
internal val ShowDetailViewModel.ispSettings: StateFlow<IspSettings> get() = noIsps
internal val ShowDetailState.isps: List<Any> get() = emptyList()

internal val ShowDetailState.selectedSeason: Season get() = season
internal val ShowDetailState.isLoading: Boolean get() = fetchInProgress
internal val ShowDetailState.hasTrailer: Boolean get() = show.trailer.isNotEmpty()
internal val ShowDetailState.downloadOnMobileData: Boolean get() = false

/** Whether the selected season is the show's last. */
internal val ShowDetailState.isLast: Boolean get() = show.seasons.lastOrNull()?.id == season.id

/** Reruns the screen's sync once an episode is picked. */
internal val ShowDetailState.effectKey: String? get() = episode?.id

/** The tabs that have something to show: episodes, recommendations, trailer. */
internal val ShowDetailState.tabs: List<ContentDetailsTabType>
    get() = buildList {
        if (show.seasons.isNotEmpty()) add(ContentDetailsTabType.EPISODES)
        if (page.containers.any { it.items.isNotEmpty() }) add(ContentDetailsTabType.RECOMMENDATIONS)
        if (hasTrailer) add(ContentDetailsTabType.TRAILER)
    }
