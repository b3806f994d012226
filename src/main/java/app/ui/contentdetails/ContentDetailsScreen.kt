/*
 * Renders a movie's detail layout from MovieDetailViewModel's state and action flows. Every button
 * and the trailer tab funnel through one onAction handler. That handler maps each Action to the
 * player launcher, the subscribe callback, a URL, the share sheet or a favourite toggle. The body
 * builds its tabs from the loaded data, and a saveable flag lets the auto-play effect fire at most
 * once per screen.
 */
package app.ui.contentdetails

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.moviedetail.GenreNameMapper
import app.moviedetail.LogWatchTrailerEvent
import app.moviedetail.MovieDetailViewModel
import app.moviedetail.processEvent
import app1001.common.domain.model.Action
import app1001.common.domain.model.Asset
import app1001.common.domain.model.ContentDetailsTabType
import app1001.common.domain.model.Image
import app1001.common.domain.model.Trailer
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import common.multiStepLambda
import contentdetail.ContentDetailLayout
import images.imageOfType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lambdas.composableAs
import mobile.app.Hilt_Mobile1001Application
import navigation.DetailRoute
import pages.routeFlag
import playback.TrailerPlayback
import player.PlayerLauncher
import show.detail.PagerContent

/**
 * A movie's details from MovieDetailViewModel in the detail layout: its action buttons (play,
 * subscribe, an outside provider, the trailer (logged, then played), share, favourite) and its tabs: recommendations, each opening its details, and the trailer. With [autoPlayEnabled] and the route's autoPlay, a movie whose first action plays
 * starts once loaded. [subscriptionType] is the user's subscription level.
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ContentDetailsScreen(
    viewModel: MovieDetailViewModel,
    upPress: () -> Unit,
    navigateToDetail: (Asset) -> Unit,
    playerLauncher: PlayerLauncher,
    onSubscribe: () -> Unit,
    autoPlayEnabled: Boolean,
    onOpenUrl: (String) -> Unit,
    onOpenUrlAndUp: (String) -> Unit,
    onShare: (String) -> Unit,
    subscriptionType: Int,
    castStateFlow: StateFlow<*>,
) {
    // Both flows are collected as Compose state, so a new value from either recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    val actions by viewModel.actions.collectAsState()
    val movie = state.movie
    val context = LocalContext.current
    // Both flags must hold: with autoPlayEnabled true but no autoPlay flag on the route, nothing
    // starts by itself.
    val autoPlay = autoPlayEnabled && routeFlag("autoPlay")
    // Access is tracked with the subscription level before the player opens, so button presses and
    // auto-play both record it.
    val play = {
        viewModel.trackContentAccess(subscriptionType, movie.premiumContentType, movie)
        playerLauncher.play(movie)
    }
    // Favourite writes run in this scope, which is cancelled when the screen leaves the
    // composition.
    val scope = rememberCoroutineScope()
    // The cast requires the application to be Hilt_Mobile1001Application; favourites are written
    // straight to its middleware data source.
    val favorites = (context.applicationContext as Hilt_Mobile1001Application).assetRepositoryBinding.middlewareDataSource
    // Actions that no branch below matches fall to else and do nothing.
    val onAction = multiStepLambda(scope) { action ->
        when (action) {
            is Action.Play, Action.WatchForFree -> play()
            // Login, subscribe and restricted-content play all lead to the same onSubscribe
            // callback.
            Action.Login, Action.Subscribe, Action.RestrictedContentPlay -> onSubscribe()
            is Action.ExternalContentPlay -> action.type.url?.let(onOpenUrl)
            is Action.PlayTrailer -> {
                // The trailer watch is logged before the player is asked to play it.
                viewModel.processEvent(LogWatchTrailerEvent(movie))
                // The trailer asset carries only the movie's trailer id and the movie's title.
                playerLauncher.play(Trailer(id = movie.trailer, title = movie.title))
            }
            // A guest is asked to subscribe first; the favourites are the middleware's, and the movie reloads with its new state.
            is Action.Favorite -> if (!viewModel.userState.value.isLoggedIn) onSubscribe() else scope.launch {
                // This writes the opposite of the current flag: an action with isFavorite true
                // removes the favourite.
                favorites.setFavorite(movie.id, !action.isFavorite)
                // The reload runs after the write in the same coroutine, so the button reflects
                // the stored state.
                viewModel.loadMovieDetail()
            }
            is Action.Share<*> -> {
                // Null parts are dropped before joining with a space: a title with no external URL
                // shares the title alone.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, listOfNotNull(movie.title, movie.externalUrl).joinToString(" "))
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an
                // activity.
                context.startActivity(Intent.createChooser(send, movie.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            else -> Unit
        }
    }
    // primaryInfo keeps the first four characters of publishDateRaw ("2021-05-03" gives "2021"; a
    // shorter string is kept whole).
    ContentDetailLayout(
        DetailRoute(upPress),
        viewModel::loadMovieDetail,
        viewModel::dismissDownloadOverMobileDataDialog,
        {},
        movie.trailer.isNotEmpty(),
        state.isLoading,
        state.isDownloadOverMobileDataDialogVisible,
        state.page.colorsMap,
        imageOfType(movie.images, Image.Type.BackdropClean),
        0f,
        title = movie.title,
        subtitle = movie.genres.joinToString(", ", transform = GenreNameMapper),
        buttonActions = actions.actions.filterIsInstance<Action>(),
        onAction = onAction,
        description = movie.description,
        primaryInfo = movie.publishDateRaw.take(4),
        secondaryInfo = movie.parentalRatings.joinToString(", ") { it.rating },
        country = movie.country,
        tertiaryInfo = movie.casts.joinToString(", "),
        footerInfo = movie.producers.joinToString(", "),
        body = {
            // The tabs (recommendations, trailer) over a pager of ContentTabPagerPage pages.
            val tabs = buildList {
                // Recommendations appear only when at least one container has items.
                if (state.page.containers.any { it.items.isNotEmpty() }) add(ContentDetailsTabType.RECOMMENDATIONS)
                // List order is tab order, and the pager's page count is the list size, so with
                // neither tab the pager has no pages.
                if (movie.trailer.isNotEmpty()) add(ContentDetailsTabType.TRAILER)
            }
            val pagerState = rememberPagerState()
            val trailer = TrailerPlayback { onAction(Action.PlayTrailer(it, true)) }
            PagerContent(pagerState, tabs, Modifier.fillMaxWidth())
            HorizontalPager(
                count = tabs.size,
                state = pagerState,
                content = composableAs(
                    ContentTabPagerPage(ArrayList(tabs), state.page.containers, movie, false, { (it as? Asset)?.let(navigateToDetail) }, 0, trailer),
                ),
            )
        },
        premiumContentType = movie.premiumContentType,
        logFirstStartWatchEvent = viewModel::trackContentAccess,
        uiHeight = LocalConfiguration.current.screenHeightDp,
        content = movie,
        castStateFlow = castStateFlow,
        showIsps = state.isps.isNotEmpty(),
        isps = state.isps,
    )
    // rememberSaveable keeps the flag across configuration changes, so rotating the screen does
    // not start playback again.
    var autoPlayed by rememberSaveable { mutableStateOf(false) }
    // The effect restarts whenever the movie or the actions change; the flag keeps play from
    // running more than once.
    LaunchedEffect(movie, actions) {
        // Playback waits for a loaded movie (non-empty id) whose first action is Play or
        // WatchForFree. If the first action is, say, Subscribe, nothing plays.
        if (!autoPlayed && autoPlay && movie.id.isNotEmpty() && actions.actions.firstOrNull().let { it is Action.Play || it == Action.WatchForFree }) {
            // The flag is set first, so the guard already holds on any later restart of the
            // effect.
            autoPlayed = true
            // This goes through the same play lambda as the button, so access is tracked here as
            // well.
            play()
        }
    }
}
