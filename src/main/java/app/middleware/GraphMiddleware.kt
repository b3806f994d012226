package app.middleware

import app.account.CredentialsStore
import app.assets.repository.AccountRepositoryImpl
import app.catalog.VideoMapper
import app.data.AccountLookup
import config.ConfigLoader
import kotlinx.coroutines.CoroutineDispatcher

/**
 * FactoryProvider's construction of the middleware data source (bindings 17 and 30): it reads
 * through the Accedo One client, maps with the shared configuration, and keeps the signed-in
 * account in its own credentials store, which the account repository (binding 16) is built over.
 */
@Suppress("UNUSED_PARAMETER")
fun MiddlewareDataSource(
    ioDispatcher: CoroutineDispatcher,
    checkoutStore: app.checkout.CheckoutStore,
    shippingStore: app.checkout.ShippingStore,
    taxStore: app.checkout.TaxStore,
    client: fi.c_2,
    configLoader: ConfigLoader,
    couponCache: app.coupons.CouponCache,
    preferences: config.ConfigProvider,
    localUserAuth: app.wallet.WalletManager,
    callback: app.callbacks.IndexedCallback,
): MiddlewareDataSource {
    val credentialsStore = CredentialsStore()
    val videoMapper = VideoMapper(configLoader, AccountLookup(AccountRepositoryImpl(credentialsStore), 1))
    return MiddlewareDataSource(ioDispatcher, client, videoMapper, credentialsStore)
}
