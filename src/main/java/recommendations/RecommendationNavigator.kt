package recommendations

import app1001.common.domain.model.Asset

/** Opens a recommended item's page. */
fun interface RecommendationNavigator {
    fun open(asset: Asset)
}
