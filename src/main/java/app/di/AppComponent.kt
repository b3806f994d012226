/*
 * Builds the application's object graph. The fields create one provider per numeric binding id,
 * most through HashUtil.indexedProvider and the rest as ServiceProvider factories wrapped in
 * Memoized.of. The create methods and companion factories assemble unscoped objects by calling
 * get() on those providers and calling each other. Every provider receives this component while it
 * is still being constructed, so the graph is usable only after the constructor has finished.
 * Results of get() are cast to concrete types, so a provider that yields another type fails with
 * ClassCastException where it is used.
 */
package app.di

import account.AccountRepository
/* Left out of the build: TaggedDelegate (app/player2, app/util) is not built.
import app.player2.TaggedDelegate
*/
import app1001.common.data.local.LocalDatabase
import app1001.common.data.local.datasource.LocalDataSourceImpl
import app1001.common.data.local.di.LocalModule_Companion_ProvideLocalAssetDaoFactory
import app1001.common.data.local.mapper.LocalAssetMapper
import auth.AuthSession
import cart.CartCache
import cart.CartRepository
import checkout.CheckoutService
import config.ConfigLoader
import config.ConfigProvider
import app.assets.repository.AssetRepository
import app.assets.repository.ContentRepository
import content.MiddlewareAssetRepository
import app.data.ConfigHolder
import data.ConfigService
import app.data.ContentTokenProvider
/* Left out of the build: TaggedDelegate (app/player2, app/util) is not built.
import app.data.EpisodeRepository
*/
import data.ProgressRepository
import data.SeriesRepository
import data.SubscriptionRepository
import form.AccountFormModel
import injection.Injector
import middleware.MiddlewareDataSource
import module.AppModule
/* Left out of the build: TaggedDelegate (app/player2, app/util) is not built.
import player.PlayerWrapper
*/
import provision.Checks
import provision.InstanceProvider
import provision.Memoized
import registry.Registry
import repository.MiddlewareRepository
import scheduling.Scheduler
import source.DataSource
import template.TemplateLoader
import threading.AppDispatchers
import util.HashUtil

/**
 * Application-wide dependency graph. Holds the providers, each created for a numeric
 * binding id, and builds the unscoped bindings on demand.
 */
class AppComponent(
        @JvmField val application: AppModule
) : Injector, Registry, Scoped {
    @JvmField val self: AppComponent = this

    /**
     * Property initializers run top to bottom, and each provider captures this before the later
     * fields exist. Calling get() on any provider from inside the constructor would therefore find
     * the providers declared further down still null.
     */
    @JvmField val authManagerProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 4)

    @JvmField val orderRepositoryProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 3)

    @JvmField val orderSyncProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 5)

    @JvmField val userSessionProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 2)

    @JvmField val authProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 1)

    @JvmField val fingerprintProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 6)

    @JvmField val keyStoreProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 7)

    @JvmField val settingsProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 8)

    @JvmField val storageProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 9)

    @JvmField val configProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 10)

    @JvmField val preferenceProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 11)

    @JvmField val localDataSourceProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 14)

    @JvmField val localMapperProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 13)

    @JvmField val cartCacheProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 12)

    @JvmField val cartRepositoryProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 15)

    @JvmField val checkoutProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 18)

    @JvmField val shippingProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 19)

    @JvmField val taxProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 20)

    @JvmField val couponProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 21)

    @JvmField val walletProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 22)

    /**
     * Kept as its own field because two providers below wrap it. It must stay declared above both
     * of them, since property initializers run in declaration order.
     */
    @JvmField val middlewareDataSourceFactory = ServiceProvider(this, 17, 1)

    @JvmField val middlewareDataSourceProvider: InstanceProvider<*> = Memoized.of(middlewareDataSourceFactory)

    /**
     * Read only by createLocalDataSource, which pairs it with localAssetMapperProvider.
     */
    @JvmField val localDatabaseProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 23)

    @JvmField val localAssetMapperProvider: InstanceProvider<*> = HashUtil.indexedProvider(this, 24)

    // Wraps the same factory as middlewareDataSourceProvider in a separate single-instance provider.
    @JvmField val middlewareProvider: InstanceProvider<*> = Memoized.of(middlewareDataSourceFactory)

    /**
     * From here on, each binding id gets its own ServiceProvider inside Memoized.of, unlike the
     * indexedProvider fields above. The companion factories and create methods read these through
     * get().
     */
    @JvmField val accountRepositoryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 16, 1))

    @JvmField val assetServiceProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 0, 1))

    @JvmField val channelRepositoryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 25, 1))

    @JvmField val purchaseRepositoryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 26, 1))

    @JvmField val orderSyncRepositoryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 28, 1))

    /**
     * Unlike its neighbours, this factory gets no Memoized wrapper in this component.
     */
    @JvmField val billingFactory = ServiceProvider(this, 27, 1)

    @JvmField val invoiceRepositoryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 29, 1))

    @JvmField val receiptRepositoryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 30, 1))

    @JvmField val sessionRepositoryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 32, 1))

    @JvmField val billingClientProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 33, 1))

    @JvmField val couponStoreProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 34, 1))

    /**
     * Shared by the channel, episode and series factories in the companion, which all cast its
     * result to AssetRepository.
     */
    @JvmField val assetRepositoryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 31, 1))

    @JvmField val accountFormModelProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 35, 1))

    @JvmField val analyticsProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 36, 1))

    @JvmField val loggingProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 37, 1))

    @JvmField val reportProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 38, 1))

    @JvmField val telemetryProvider: InstanceProvider<*> = Memoized.of(ServiceProvider(this, 39, 1))

    /**
     * Each factory receives the component explicitly and builds a new object on every call. It
     * mixes provider results with helpers that the component's create methods build fresh each
     * time.
     */
    companion object {
        // Returns a ContentTokenProvider over a newly built MiddlewareAssetRepository, so each
        // call also creates a fresh ConfigProvider through createRemoteApi.
        @JvmStatic
        fun createAssetRepository(self: AppComponent): ContentTokenProvider {
            return ContentTokenProvider(
                    self.createRemoteApi(),
                    1,
            )
        }

        // Goes through createAccountService, so each call resolves the full checkout dependency
        // set and builds a new CheckoutService to wrap.
        @JvmStatic
        fun createAccountStore(self: AppComponent): ConfigHolder {
            return ConfigHolder(self.createAccountService())
        }

        // Depends only on the shared asset repository provider.
        @JvmStatic
        fun createChannelRepository(self: AppComponent): ProgressRepository {
            return ProgressRepository(self.assetRepositoryProvider.get() as AssetRepository, 0)
        }

        /* Left out of the build: createCacheManager needs TaggedDelegate, which is not built.
        // Each call builds a new MiddlewareRepository and PlayerWrapper but reuses whatever
        // assetRepositoryProvider returns. Arguments are evaluated left to right, so a failing
        // cast on the second one stops the call before createCacheManager runs.
        @JvmStatic
        fun createOrderRepository(self: AppComponent): EpisodeRepository {
            return EpisodeRepository(
                    self.createMiddlewareRepository(),
                    self.assetRepositoryProvider.get() as AssetRepository,
                    self.createCacheManager(),
                    0,
            )
        }

        // Same construction as createOrderRepository; the two differ only in the final integer
        // passed to EpisodeRepository.
        @JvmStatic
        fun createOrderSyncRepository(self: AppComponent): EpisodeRepository {
            return EpisodeRepository(
                    self.createMiddlewareRepository(),
                    self.assetRepositoryProvider.get() as AssetRepository,
                    self.createCacheManager(),
                    1,
            )
        }
        */

        // Like the episode factories but without a cache manager: a fresh MiddlewareRepository
        // plus the shared asset repository.
        @JvmStatic
        fun createUserSession(self: AppComponent): SeriesRepository {
            return SeriesRepository(
                    self.createMiddlewareRepository(),
                    self.assetRepositoryProvider.get() as AssetRepository,
                    1,
            )
        }

        // This factory and createCouponStore both pass the account repository provider's result to
        // their constructor, followed by a fixed integer: 1 here and 3 there.
        @JvmStatic
        fun createBillingClient(self: AppComponent): ConfigService {
            return ConfigService(
                    self.accountRepositoryProvider.get() as AccountRepository,
                    1,
            )
        }

        @JvmStatic
        fun createCouponStore(self: AppComponent): SubscriptionRepository {
            return SubscriptionRepository(
                    self.accountRepositoryProvider.get() as AccountRepository,
                    3,
            )
        }

        @JvmStatic
        fun createAccountFormModel(self: AppComponent): AccountFormModel {
            val accountRepository = self.accountRepositoryProvider.get() as AccountRepository
            val model = AccountFormModel()
            // The repository is set on the no-argument model before it is returned, so callers of
            // this factory receive it already populated.
            model.accountRepository = accountRepository
            return model
        }
    }

    /**
     * Resolves all ten constructor arguments into locals, in the order of the CheckoutService
     * parameters, before constructing it. Any failed cast or Checks.requireProvided call stops the
     * build before a CheckoutService exists. settingsManager and preferenceHolder are new objects
     * on each call.
     */
    fun createAccountService(): CheckoutService {
        // A context of another type throws ClassCastException here, before any provider is
        // touched.
        val session = application.context as SessionHolder
        Checks.requireProvided(session)
        val dispatcher = AppDispatchers.ioDispatcher
        Checks.requireProvided(dispatcher)
        val auth = authProvider.get() as AuthSession
        val fingerprint = fingerprintProvider.get() as DataSource
        val keyStore = keyStoreProvider.get() as TemplateLoader
        val settingsManager = createSettingsManager()
        val preferenceHolder = createPreferenceHolder()
        val cartCache = cartCacheProvider.get() as CartCache
        val cartRepository = cartRepositoryProvider.get() as CartRepository
        val accountRepository = accountRepositoryProvider.get() as AccountRepository
        return CheckoutService(
                session,
                dispatcher,
                auth,
                fingerprint,
                keyStore,
                settingsManager,
                preferenceHolder,
                cartCache,
                cartRepository,
                accountRepository,
        )
    }

    /**
     * Wraps a new ConfigProvider, so two calls share only the preference provider's result, not
     * the holder.
     */
    fun createSessionHelper(): ContentRepository {
        return ContentRepository(createPreferenceHolder())
    }

    /**
     * Three distinct providers are all cast to Scheduler. Reordering them would hand them to the
     * wrong ConfigLoader parameters with no compile-time error, since the types match.
     */
    fun createSettingsManager(): ConfigLoader {
        val dispatcher = AppDispatchers.ioDispatcher
        Checks.requireProvided(dispatcher)
        val settings = settingsProvider.get() as Scheduler
        val storage = storageProvider.get() as Scheduler
        val config = configProvider.get() as Scheduler
        return ConfigLoader(
                dispatcher,
                settings,
                storage,
                config
        )
    }

    /**
     * Uses field assignment rather than a constructor, so all three fields are set here before the
     * repository leaves this method. It reads middlewareProvider, which wraps the same factory as
     * middlewareDataSourceProvider.
     */
    fun createMiddlewareRepository(): MiddlewareRepository {
        val localDataSource = createLocalDataSource()
        val middlewareDataSource = middlewareProvider.get() as MiddlewareDataSource
        val accountRepository = accountRepositoryProvider.get() as AccountRepository
        val repository = MiddlewareRepository()
        repository.localDataSource = localDataSource
        repository.middlewareDataSource = middlewareDataSource
        repository.accountRepository = accountRepository
        return repository
    }

    /**
     * Builds a new LocalDataSourceImpl on each call, from a DAO obtained from the LocalDatabase
     * instance and from the asset mapper provider.
     */
    fun createLocalDataSource(): LocalDataSourceImpl {
        return LocalDataSourceImpl(
                LocalModule_Companion_ProvideLocalAssetDaoFactory.provideLocalAssetDao(
                        localDatabaseProvider.get() as LocalDatabase
                ),
                localAssetMapperProvider.get() as LocalAssetMapper,
        )
    }

    /* Left out of the build: TaggedDelegate (app/player2, app/util) is not built.
    /**
     * Casts the context again on each call, so every PlayerWrapper gets a new TaggedDelegate
     * around the same context object.
     */
    fun createCacheManager(): PlayerWrapper {
        val session = application.context as SessionHolder
        Checks.requireProvided(session)
        val delegate = TaggedDelegate(session)
        return PlayerWrapper(delegate, 13)
    }
    */

    /**
     * Pairs the middleware data source with a new ConfigProvider; createAssetRepository is its
     * caller in this component.
     */
    fun createRemoteApi(): MiddlewareAssetRepository {
        return MiddlewareAssetRepository(middlewareProvider.get() as MiddlewareDataSource, createPreferenceHolder())
    }

    /**
     * Shared by createAccountService, createSessionHelper, createSettingsManager's callers and
     * createRemoteApi. Each gets its own ConfigProvider around the preference provider's result.
     */
    fun createPreferenceHolder(): ConfigProvider {
        return ConfigProvider(preferenceProvider.get() as Scheduler)
    }
}
