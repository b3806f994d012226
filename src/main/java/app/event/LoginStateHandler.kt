/*
 * Refreshes the content token only when the current auth state reports a logged-in user.
 */
package app.event

import app1001.common.domain.model.AuthState

class LoginStateHandler(private val viewModel: AppViewModel) {

    suspend fun handle() {
        // Refresh only for a logged-in user
        if ((viewModel.authState.value as AuthState).isLoggedIn) {
            viewModel.contentTokenProvider.refresh()
        }
    }
}
