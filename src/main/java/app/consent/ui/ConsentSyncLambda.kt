/*
 * Wraps a SheetState as a suspending lambda that ignores its scope and calls e on it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.consent.ui

import T.e
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class ConsentSyncLambda(
    val viewModel: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.e()
    }
}
