/*
 * Forwards every value of the local favorite or watched asset flow, chosen by mode, to the given
 * collector. The flag passed to the data source is true only when state is non-empty.
 */
package app.assets.repository

import app1001.common.data.local.datasource.LocalDataSourceImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the favorite (mode 0) or watched assets; a non-empty state selects the signed-in variant.
 */
class FavoriteWatchFlowProvider(
    private val mode: Int,
    private val dataSource: LocalDataSourceImpl,
) {
    suspend operator fun invoke(flow: FlowCollector<Any?>, state: String) {
        when (mode) {
            0 -> flow.emitAll(dataSource.observeFavoriteAssets(state.length > 0))
            else -> flow.emitAll(dataSource.observeWatchedAssets(state.length > 0))
        }
    }
}
