package repository

import app.accounts.AccountRepository
import app1001.common.data.local.datasource.LocalDataSourceImpl
import middleware.MiddlewareDataSource

/** The middleware and local asset sources with the account, set by AppComponent after it is made. */
class MiddlewareRepository {
    var localDataSource: LocalDataSourceImpl? = null
    var middlewareDataSource: MiddlewareDataSource? = null
    var accountRepository: AccountRepository? = null
}
