package app.assets.repository

import app.account.AccountRepository
import app.account.CredentialsStore
import app1001.common.domain.model.account.User
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The account as the credentials store holds it. */
class AccountRepositoryImpl(val credentialsStore: CredentialsStore) : AccountRepository {
    override val userFlow: StateFlow<User?> = credentialsStore.user.asStateFlow()
}
