package app.auth

import app.account.UserCredentials
import kotlinx.coroutines.flow.MutableStateFlow
import app.account.CredentialsStore

/**
 * Publishes the auth state from the session (app/playback/ads/AdTagCollector.kt kind 4): the
 * session's credentials as last read.
 */
class AuthStateSynchronizer(val sessionManager: CredentialsStore) {
    val userCredentials = MutableStateFlow(sessionManager.getUserCredentials())
}
