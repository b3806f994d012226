/*
 * Receives the episodes fetched for a season and updates the screen in two steps. First it stores
 * the episodes on the state's season and picks the episode to feature. Then it rebuilds the action
 * set from the show, that episode and the subscription, reading the state the first step wrote, so
 * the two updates must stay in this order. On failure the state's season is reset to the
 * constructor's season, which SeasonEpisodesLoader supplies as the previously selected one.
 */
package app.showdetail

import app1001.common.domain.model.Action
import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Season
import app1001.common.domain.model.isp.ContentProviderMetadata
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.canPlay
import app1001.common.domain.model.subscription.isFree
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SeasonEpisodesCollector(
    private val viewModel: ShowDetailViewModel,
    private val season: Season
) : FlowCollector<Result<List<Episode>>> {
    override suspend fun emit(result: Result<List<Episode>>) {
        result.onSuccess { episodes: List<Episode> ->
            viewModel._uiState.update {
                // The episodes are attached to the season currently in state, not to the
                // constructor's season.
                val newSeason = it.season.copy(
                    episodes = episodes
                )
                // Requested episode, else the most recently watched one, else the first
                val episode = episodes.find { it.id == viewModel.episodeId }
                    ?: episodes.filter { it.watchedPosition > 0 }.maxByOrNull { it.lastWatchedAt }
                    ?: episodes.firstOrNull()
                it.copy(
                    episode = episode,
                    season = newSeason
                )
            }
            viewModel.actionsViewState.update {
                val actions = mutableSetOf<Action>()
                val content = viewModel.uiState.value.show
                val episode = viewModel.uiState.value.episode

                // Unlike ShowLoadedHandler, Play here carries the chosen episode. Coming-soon
                // content never gets an in-app Play, Favorite or Share. Free content that is
                // coming soon takes the subscription branch below.
                if (content.premiumContentType.isFree && !content.isComingSoonContent) {
                    if (viewModel.userState.value.isSubscribed) {
                        actions.add(
                            Action.Play(
                                episode = episode,
                                showResumePlayBack = episode != null,
                                isFree = MediaAsset.hasRequiredConsent(episode)
                            )
                        )
                        actions.add(Action.SeasonAndEpisode(episode))
                    } else {
                        actions.add(Action.WatchForFree)
                    }
                } else {
                    if (viewModel.subscriptionLevel.value.isFree) {
                        actions.add(Action.Subscribe)
                    } else if (!viewModel.subscriptionLevel.value.canPlay(content.premiumContentType)) {
                        actions.add(Action.RestrictedContentPlay)
                    } else {
                        if (content.premiumContentType.isOsn) {
                            actions.add(
                                Action.ExternalContentPlay(
                                    ContentProviderMetadata(
                                        provider = ContentProviderType.OSN,
                                        url = content.externalUrl
                                    )
                                )
                            )
                        } else if (content.premiumContentType.isTod) {
                            actions.add(
                                Action.ExternalContentPlay(
                                    ContentProviderMetadata(
                                        provider = ContentProviderType.TOD,
                                        url = content.externalUrl
                                    )
                                )
                            )
                        } else if (!content.isComingSoonContent) {
                            actions.add(
                                Action.Play(
                                    episode = episode,
                                    showResumePlayBack = episode != null,
                                    isFree = MediaAsset.hasRequiredConsent(episode)
                                )
                            )
                            actions.add(Action.SeasonAndEpisode(episode))
                        }
                    }
                }

                // The trailer action here carries the show and sets showText.
                if (viewModel.hasTrailer) {
                    actions.add(
                        Action.PlayTrailer(
                            content = content,
                            showText = true
                        )
                    )
                }

                if (!viewModel.uiState.value.show.isComingSoonContent) {
                    actions.add(
                        Action.Favorite(
                            content = content,
                            isFavorite = content.isFavorite
                        )
                    )
                    actions.add(
                        Action.Share(
                            content = content,
                        )
                    )
                }

                it.copy(
                    actions = actions.toSet()
                )
            }
        }.onFailure {
            viewModel._uiState.update {
                it.copy(
                    season = season
                )
            }
        }
    }
}
