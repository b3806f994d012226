/*
 * Serves the signed-in account from the credentials store, with family-safe mode starting false.
 */
package app.assets.repository

import app.account.AccountRepository
import app.account.CredentialsStore
import app1001.common.domain.model.account.User
import Wf.StateValue
import Wf.r0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The account as the credentials store holds it. */
class AccountRepositoryImpl(val credentialsStore: CredentialsStore) : AccountRepository {
    /**
     * A read-only view of the store's user, so sign-ins and sign-outs made through the store show
     * here.
     */
    override val userFlow: r0_2<User?> = StateValue(credentialsStore.user.asStateFlow())

    override val familySafeMode = MutableStateFlow(false)
}
