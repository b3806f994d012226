package app.data

import app.account.AccountRepository

/**
 * Account lookups picked by kind; kind 1 answers the catalog mapping whether family-safe mode is on.
 */
class AccountLookup(
    private val accountRepository: AccountRepository,
    private val kind: Int,
) : StreamUrlLoader {
    override suspend fun isFamilySafeModeEnabled(): Result<Boolean> {
        check(kind == 1) { "No account lookup of kind $kind" }
        return Result.success(accountRepository.familySafeMode.value)
    }
}
