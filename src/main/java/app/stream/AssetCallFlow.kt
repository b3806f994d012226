package app.stream

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Runs a view model's start-up call (kind 12: the family-safe lookup) and passes its results on. */
class AssetCallFlow<T>(private val call: Flow<T>, private val viewModel: ViewModel, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = call.collect(collector)
}
