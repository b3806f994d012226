package show.detail

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import app.showdetail.ShowDetailState
import app.showdetail.ShowDetailViewModel
import app1001.common.domain.model.Action
import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Trailer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mobile.app.Hilt_Mobile1001Application
import navigation.ActionRoute
import navigation.EpisodeRoute
import navigation.PaywallRoute
import navigation.PlayerRoute
import routing.ShowNavigator

/** An episode picked from the list plays through the show's navigator. */
@Suppress("UNUSED_PARAMETER")
internal class EpisodePlayClickHandler(
    uiHeight: Int,
    episodeRoute: EpisodeRoute,
    playerRoute: PlayerRoute,
    paywallRoute: PaywallRoute,
    private val showNavigator: ShowNavigator,
    uiState: State<ShowDetailState>,
) : (MediaAsset) -> Unit {
    override fun invoke(asset: MediaAsset) {
        (asset as? Episode)?.let(showNavigator::play)
    }
}

/**
 * The show's detail buttons: play (the action's episode, else the selected one), subscribe,
 * outside links, the trailer (in the player), an episode's page, share (an Android share intent) and favourite.
 */
@Suppress("UNUSED_PARAMETER")
internal class ShowActionHandler(
    private val processEvent: (ShowDetailEvent) -> Unit,
    private val actionRoute: ActionRoute,
    private val showNavigator: ShowNavigator,
    private val context: Context,
    private val playerRoute: PlayerRoute,
    private val episodeRoute: EpisodeRoute,
    private val paywallRoute: PaywallRoute,
    private val uiState: State<ShowDetailState>,
    private val viewModel: ShowDetailViewModel,
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        when (action) {
            is Action.Play -> (action.asset ?: uiState.value.episode)?.let(playerRoute::play)
            Action.WatchForFree -> uiState.value.episode?.let(playerRoute::play)
            Action.Login, Action.Subscribe, Action.RestrictedContentPlay -> paywallRoute.subscribe()
            is Action.ExternalContentPlay -> action.type.url?.let(actionRoute::open)
            is Action.PlayTrailer -> uiState.value.show.let { playerRoute.play(Trailer(id = it.trailer, title = it.title)) }
            is Action.SeasonAndEpisode -> action.episode?.let(episodeRoute::open)
            is Action.Share<*> -> {
                val show = uiState.value.show
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, listOfNotNull(show.title, show.externalUrl).joinToString(" "))
                context.startActivity(Intent.createChooser(send, show.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // A guest is asked to subscribe first; the favourites are the middleware's, and the show reloads with its new state.
            is Action.Favorite -> if (!viewModel.userState.value.isLoggedIn) paywallRoute.subscribe() else viewModel.viewModelScope.launch {
                (context.applicationContext as Hilt_Mobile1001Application).assetRepositoryBinding.middlewareDataSource
                    .setFavorite(uiState.value.show.id, !action.isFavorite)
                processEvent(ShowDetailEvent.Refresh)
            }
            is Action.Download, Action.ComingSoon -> Unit
        }
    }
}

/** The show screen's no-argument callbacks: 0 confirms the mobile-data download dialog, 1 loads the page again. */
internal class ShowEventCallback(private val processEvent: (ShowDetailEvent) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        processEvent(if (kind == 0) ShowDetailEvent.DismissDownloadOnMobileData else ShowDetailEvent.Refresh)
    }
}

/** With the route's auto-play, plays the picked episode once the show has loaded. */
internal fun syncShowState(viewModel: ShowDetailViewModel, showNavigator: ShowNavigator, uiState: State<ShowDetailState>) {
    val state = uiState.value
    val episode = state.episode
    if (viewModel.autoPlay && !state.isLoading && episode != null) {
        viewModel.autoPlay = false
        showNavigator.play(episode)
    }
}
