/*
 * Fetches episodes for the season, ordered by the show's reverseOrder flag, and collects every
 * emission with previousSeason kept for rollback.
 */
package app.showdetail

import app1001.common.domain.model.Season
import kotlinx.coroutines.CoroutineScope

class SeasonEpisodesLoader(
    private val viewModel: ShowDetailViewModel,
    private val season: Season,
    private val previousSeason: Season
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.episodeRepository.getEpisodes(
            season.showId, season.id, viewModel.uiState.value.show.reverseOrder
        ).collect(SeasonEpisodesCollector(viewModel, previousSeason))
    }
}
