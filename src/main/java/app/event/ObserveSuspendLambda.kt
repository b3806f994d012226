package app.event

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The view model's observation: starts its collectors side by side in the scope it runs in, the
 * app's preferences into the main state (collectMainFlow) and the app's login requests into the
 * login dialog (collectMainState), the sign-in service's auth state (collectAuthState) and the app's
 * returns to the foreground (collectResumes). They run until the scope ends.
 */
class ObserveSuspendLambda(
    private val viewModel: AppViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { viewModel.collectMainFlow() }
        scope.launch { viewModel.collectMainState() }
        scope.launch { viewModel.collectAuthState() }
        scope.launch { viewModel.collectResumes() }
    }
}
