/* kotlinx.coroutines.flow's debounce under the shrunk name that AssetLoadCoroutine calls it by. */
@file:OptIn(FlowPreview::class)

package premium.ui

import Wf.e0_2
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/** debounce: a value goes on once no newer one came for [timeoutMillis]. */
fun <T> e0_2.l(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)
