/*
 * Turns a show fetch result and the user's last watched episode into screen state.
 * ShowDetailViewModel calls it whenever its combined show and watch-history flows emit, so it can
 * run several times for one load. On success it sets the view model's hasTrailer flag and rebuilds
 * the action set from the content type and the subscription. It then resolves which season to
 * show, and selects that season when it has an id, which starts the episode load. On failure only
 * the loading and error flags change.
 */
package app.showdetail

import app1001.common.domain.model.Action
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.isp.ContentProviderMetadata
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.canPlay
import app1001.common.domain.model.subscription.isFree
import kotlinx.coroutines.flow.update

class ShowLoadedHandler(private val viewModel: ShowDetailViewModel) {
    /**
     * episode is the last watched episode from history, or null. It is stored as the state's
     * episode and helps pick a season when none is requested or selected yet.
     */
    suspend operator fun invoke(result: Result<Show>, episode: Episode?) {
        var selected: Season? = null
        viewModel._uiState.update { it ->
            result.fold(
                onSuccess = { show ->
                    viewModel.hasTrailer = show.trailer.isNotEmpty()
                    viewModel.actionsViewState.update {
                        // Actions are collected in display order, and toSet keeps that order while
                        // dropping equal entries. Play carries no episode here because the
                        // season's episodes are not known yet; SeasonEpisodesCollector rebuilds
                        // the set once they arrive.
                        val actions = mutableListOf<Action>()
                        if (show.premiumContentType.isFree) {
                            if (viewModel.userState.value.isSubscribed) {
                                actions.add(Action.Play(episode = null))
                                actions.add(Action.SeasonAndEpisode(null))
                            } else {
                                actions.add(Action.WatchForFree)
                            }
                        } else {
                            // For paid content, a free subscription level gets Subscribe and a
                            // level that canPlay rejects gets RestrictedContentPlay. Otherwise OSN
                            // and TOD content opens at the show's externalUrl, and any other
                            // content plays in the app.
                            if (viewModel.subscriptionLevel.value.isFree) {
                                actions.add(Action.Subscribe)
                            } else {
                                if (!viewModel.subscriptionLevel.value.canPlay(
                                        show.premiumContentType
                                    )
                                ) {
                                    actions.add(Action.RestrictedContentPlay)
                                } else {
                                    if (show.premiumContentType.isOsn) {
                                        actions.add(
                                            Action.ExternalContentPlay(
                                                ContentProviderMetadata(
                                                    provider = ContentProviderType.OSN,
                                                    url = show.externalUrl
                                                )
                                            )
                                        )
                                    } else if (show.premiumContentType.isTod) {
                                        actions.add(
                                            Action.ExternalContentPlay(
                                                ContentProviderMetadata(
                                                    provider = ContentProviderType.TOD,
                                                    url = show.externalUrl
                                                )
                                            )
                                        )
                                    } else {
                                        actions.add(Action.Play(episode = null))
                                        actions.add(Action.SeasonAndEpisode(null))
                                    }
                                }
                            }
                        }

                        // hasTrailer is assigned above, before this block runs, and
                        // SeasonEpisodesCollector reads the same flag later.
                        if (viewModel.hasTrailer) {
                            actions.add(Action.PlayTrailer(content = null))
                        }
                        actions.add(
                            Action.Favorite(
                                content = show,
                                isFavorite = show.isFavorite
                            )
                        )
                        actions.add(
                            Action.Share(
                                content = show,
                            )
                        )
                        it.copy(actions = actions.toSet())
                    }
                    // Requested season first, then the current one, then the first season or a placeholder
                    val season = if (viewModel.seasonId.isNotEmpty()) {
                        // A requested seasonId comes first. For example, seasonId "s2" with
                        // seasons [s1, s3] picks s1. With no seasons, a placeholder with id "s2"
                        // is built from the show's fields, and because its id is not empty it is
                        // still selected below.
                        show.seasons.find { it.id == viewModel.seasonId } ?: show.seasons.firstOrNull()
                        ?: Season(
                            id = viewModel.seasonId,
                            premiumContentType = show.premiumContentType,
                            requiredConsentCode = show.requiredConsentCode,
                            isFamilySafe = show.isFamilySafe,
                            reverseOrder = show.reverseOrder
                        )
                    } else if (it.season.id.isEmpty()) {
                        // With no season requested and none in state, the last watched episode's
                        // season is tried first. The fallback placeholder has an empty id, so no
                        // episode load starts for it.
                        show.seasons.find { it.id == episode?.seasonId }
                            ?: show.seasons.firstOrNull()
                            ?: Season(
                                id = "",
                                premiumContentType = show.premiumContentType,
                                isFamilySafe = show.isFamilySafe,
                                requiredConsentCode = show.requiredConsentCode,
                                reverseOrder = show.reverseOrder
                            )
                    } else {
                        // A season already in state is kept, so later emissions do not switch
                        // seasons. Its id is not empty, so it is selected again and its episodes
                        // reload.
                        it.season
                    }
                    val new = it.copy(
                        fetchInProgress = false,
                        show = show,
                        season = season,
                        episode = episode,
                        shareUrl = show.externalUrl,
                    )
                    if (season.id.isNotEmpty()) {
                        selected = season
                    }
                    new
                },
                onFailure = { _ ->
                    it.copy(
                        fetchInProgress = false,
                        error = true
                    )
                }
            )
        }
        // Selected after the update: inside it, selectSeason's own update made it retry and load twice.
        selected?.let { viewModel.selectSeason(it) }
    }
}
