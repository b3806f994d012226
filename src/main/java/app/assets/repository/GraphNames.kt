package app.assets.repository

import config.ConfigProvider

/** The preferences, as the session helper AppComponent builds holds them. */
class ContentRepository(val preferences: ConfigProvider)

/**
 * Binding 16, the account repository: the signed-in account, as the middleware data source's
 * credentials store holds it.
 */
@Suppress("UNUSED_PARAMETER")
fun AssetCatalogRepository(
    middlewareDataSource: app.middleware.MiddlewareDataSource,
    localUserAuth: app1001.common.data.local.datasource.LocalUserAuthDataSourceImpl,
    localDataSource: app1001.common.data.local.datasource.LocalDataSourceImpl,
    middleware: app.middleware.MiddlewareDataSource,
    preferences: ConfigProvider,
    contentTokenProvider: app.data.ContentTokenProvider,
    context: app.di.SessionHolder,
): app.account.AccountRepository = AccountRepositoryImpl(middlewareDataSource.credentialsStore)
