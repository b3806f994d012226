/*
 * Holds a SheetState and, when run as a suspending lambda, calls its e method, ignoring the scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.consent.ui

import T.e
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class ConsentResetLambda(
    val viewModel: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.e()
    }
}
