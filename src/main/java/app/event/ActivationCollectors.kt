/*
 * The view model's collections of the auth state and of the app's returns to the foreground.
 */
package app.event

import app1001.common.domain.model.AuthState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** The auth state, passed through AuthStateLambda, into authState; each one then goes to LoginStateHandler. */
internal suspend fun AppViewModel.collectAuthState() {
    @Suppress("UNCHECKED_CAST")
    authRepository.activeState.map(AuthStateLambda(2, null) as suspend (AuthState) -> AuthState).collect {
        authState.value = it
        LoginStateHandler(this).handle()
    }
}

/** Each return of the app to the foreground goes to ActivationFlowCollector kind 0, the resume refresh. */
internal suspend fun AppViewModel.collectResumes() {
    applicationObserver.resumed.collect(ActivationFlowCollector(FlowCollector {}, this, 0))
}
