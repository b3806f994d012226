package app.assets.repository

import config.ConfigProvider

/** AppComponent's session helper: a content repository of its own, over the preferences. */
@Suppress("UNUSED_PARAMETER")
fun ContentRepository(preferences: ConfigProvider): ContentRepository = ContentRepository()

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
