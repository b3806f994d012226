/*
 * Wraps a SheetState as a suspending lambda that ignores its scope and calls e on it.
 */
package app.consent.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class ConsentSyncLambda(
    val viewModel: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.e()
    }
}
