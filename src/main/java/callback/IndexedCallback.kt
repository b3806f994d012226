package callback

import app1001.common.domain.model.Asset
import app1001.common.domain.model.Season
import recommendations.RecommendationNavigator
import show.detail.ShowDetailEvent

/**
 * One-argument callbacks of the show screen, picked by [kind]: 8 sends the selected season to the
 * view model's event processor, 9 opens a recommended item.
 */
class IndexedCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            8 -> (target as (ShowDetailEvent) -> Unit)(ShowDetailEvent.SelectSeason(arg as Season))
            9 -> (target as RecommendationNavigator).open(arg as Asset)
        }
    }
}
