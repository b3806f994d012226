package checkout

import app.accounts.AccountRepository
import app.di.SessionHolder
import cart.CartCache
import cart.CartRepository
import config.ConfigLoader
import config.ConfigProvider
import kotlinx.coroutines.CoroutineDispatcher
import repository.ConfigRepository
import template.TemplateLoader

/** The configuration repository, under the name AppComponent builds it by. */
typealias CheckoutService = ConfigRepository

/**
 * AppComponent's construction of the configuration repository: the Accedo One client, its
 * template loader and the shared configuration are what the repository works from.
 */
@Suppress("UNUSED_PARAMETER")
fun CheckoutService(
    session: SessionHolder,
    dispatcher: CoroutineDispatcher,
    client: fi.c_2,
    entries: fi.d_2,
    templateLoader: TemplateLoader,
    configLoader: ConfigLoader,
    preferences: ConfigProvider,
    cartCache: CartCache,
    cartRepository: CartRepository,
    accountRepository: AccountRepository,
): ConfigRepository = ConfigRepository(client, templateLoader, configLoader)
