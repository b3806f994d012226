/*
 * Holds a SheetState and, when run as a suspending lambda, calls its e method, ignoring the scope.
 */
package app.consent.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class ConsentResetLambda(
    val viewModel: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.e()
    }
}
