package app.assets.repository

import kotlin.coroutines.Continuation

/**
 * Follows the signed-in user: a user's favourites and watched lists are fetched into the local
 * store, and signing out removes them.
 */
class AccountUpdateHandler(
    private val repository: AssetRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(userId: Any?) {
        if ((userId as String).isNotEmpty()) repository.refreshAssets() else repository.localDataSource.deleteUserData()
    }
}
