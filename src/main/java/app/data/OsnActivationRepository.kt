package app.data

import app.account.CredentialsStore
import backend.Isp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The OSN activation at the ISP activation service for the signed-in user
 * (app/event/OsnActivationHandler.kt): true once activated, false when the account isn't eligible,
 * a failure when the service refuses (no signed-in account).
 */
class OsnActivationRepository(private val credentialsStore: CredentialsStore) {
    suspend fun activate(): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching { Isp.activateOsn(credentialsStore.user.value?.phoneNumber.orEmpty()) }
    }
}
