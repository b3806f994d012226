/*
 * Fetches episodes for the season, ordered by the show's reverseOrder flag, and collects every
 * emission with previousSeason kept for rollback, while the season is still the selected one.
 */
package app.showdetail

import app1001.common.domain.model.Season
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

class SeasonEpisodesLoader(
    private val viewModel: ShowDetailViewModel,
    private val season: Season,
    private val previousSeason: Season
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.episodeRepository.getEpisodes(
            season.showId, season.id, viewModel.uiState.value.show.reverseOrder
        ).filter { viewModel.uiState.value.season.id == season.id }
            .collect(SeasonEpisodesCollector(viewModel, previousSeason))
    }
}
