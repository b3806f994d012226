/*
 * Replaces the page's containers with a single grid of recommended items, titled with the page
 * title and linked to the current show id. It always copies the view model's original page, so
 * each emission replaces the previous grid instead of adding another.
 */
package app.showdetail

import app1001.common.domain.model.cms.Container
import kotlinx.coroutines.flow.update
import recommendation.Recommendations
import timber.log.Timber

class RecommendationsCollector(private val viewModel: ShowDetailViewModel) {
    suspend operator fun invoke(result: Result<Recommendations>) {
        result.onSuccess { recommendations: Recommendations ->
            viewModel._uiState.update {
                it.copy(
                    page = viewModel.page.copy(
                        containers = listOf(
                            Container(
                                title = viewModel.page.title,
                                template = Container.Template.Grid(
                                    featureType = Container.ItemType.ShowRecommendations
                                ),
                                items = recommendations.items,
                                link = viewModel.showId
                            )
                        )
                    )
                )
            }
        }.onFailure {
            // Failures are only logged at debug level, and the state keeps its current page.
            Timber.d(it)
        }
    }
}
