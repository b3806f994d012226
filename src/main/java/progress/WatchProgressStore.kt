package progress

import app.account.AccountRepository
import app1001.common.data.local.datasource.LocalDataSourceImpl
import app1001.common.domain.model.Asset
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The local store's watched assets (watched, or played in part) of whoever uses the app: the
 * signed-in user's rows while someone is signed in, the signed-out user's otherwise.
 */
class WatchProgressStore(
    private val localDataSource: LocalDataSourceImpl,
    private val accountRepository: AccountRepository,
) : ProgressSource {
    @OptIn(ExperimentalCoroutinesApi::class)
    val entries: Flow<List<Asset>> =
        accountRepository.userFlow
            .map { !it?.userId.isNullOrEmpty() }
            .distinctUntilChanged()
            .flatMapLatest { signedIn -> localDataSource.observeWatchedAssets(signedIn) }
}
