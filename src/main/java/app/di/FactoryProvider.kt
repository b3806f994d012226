/*
 * Builds one dependency object per call, chosen by the moduleId and index fixed when the provider
 * is constructed. For moduleId 0 it returns one of eight factory objects, most of which get this
 * provider itself. Every other moduleId selects one of forty objects, and any index outside the
 * listed ones throws AssertionError carrying the index. Most branches read their inputs from
 * providers and helper methods on the shared container. Those container providers must already be
 * set up and must yield the types cast here, or get throws ClassCastException.
 */
package app.di

import app.R

import app.accounts.AccountRepository

import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsTracker

import app.assets.repository.AssetCatalogRepository
import app.assets.repository.AssetRepository

import app.cache.CacheDataSource
import app.cache.CacheInteractor
import app.cache.CacheManager
import app.cache.CacheRepository

import app.callbacks.IndexedCallback

import app.catalog.VideoMapper

import app.checkout.CheckoutStore
import app.checkout.ShippingStore
import app.checkout.TaxStore

import app.coupons.CouponCache

import app.data.AccountLookup
import app.data.ContentTokenProvider
import app.data.SessionRepository

import app.factories.IndexedFactory

import app.marketplace.MarketplaceDataSource

import app.middleware.MiddlewareDataSource

import app.network.ConnectivityChecker
import app.network.VideoSourceRepository

import app.player.PlayerConfiguration

import app.prefs.PreferencesStore

import app.resources.StringResourceProvider

import app.rewards.RewardStore

import app.serializers.FirstStoreSerializer
import app.serializers.SecondStoreSerializer
import app.serializers.ThirdStoreSerializer

import app.stores.FirstStoreDefault
import app.stores.SecondStoreDefault
import app.stores.StoreDefaults
import app.stores.StoreFileProducer

import template.TemplateLoader

import app.wallet.WalletManager

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.ConditionVariable
import android.os.SystemClock
import android.provider.Settings
import android.webkit.WebSettings

import app1001.common.data.local.datasource.LocalAnalyticsDataSourceHelperImpl
import app1001.common.data.local.datasource.LocalUserAuthDataSourceImpl
import app1001.common.data.local.di.LocalModule_Companion_ProvideLocalDatabaseFactory
import app1001.common.data.local.mapper.LocalAssetMapper
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.device.DeviceType

import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl

import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * One instance stands for exactly one binding, because moduleId and index never change after
 * construction.
 */
class FactoryProvider(
    private val container: AppComponent,
    private val index: Int,
    private val moduleId: Int
) : sc.e_2<Any> {

    /**
     * Nothing is cached here: apart from index 1, each branch constructs a new object on every
     * call, and callers must cast the Any? result themselves.
     */
    override fun get(): Any? =
        when (moduleId) {
            // Index 6 is the only factory that does not receive this provider; it gets the fixed
            // argument 16 instead.
            0 -> when (index) {
                0 -> FirstAssistedFactory(this)
                1 -> SecondAssistedFactory(this)
                2 -> ThirdAssistedFactory(this)
                3 -> FourthAssistedFactory(this)
                4 -> FifthAssistedFactory(this)
                5 -> SixthAssistedFactory(this)
                6 -> IndexedFactory(16)
                7 -> SeventhAssistedFactory(this)
                else -> throw AssertionError(index)
            }

            else -> when (index) {
                // Any moduleId other than 0 lands in this table, negative values included.
                // createAccountStore is called afresh here, so the configuration wraps its own
                // account store.
                0 -> PlayerConfiguration(AppComponent.createAccountStore(container))
                // Passes through whatever userSessionProvider yields, cast to fi.c_2; index 6 and
                // indices 17 and 30 read the same provider.
                1 -> container.userSessionProvider.get() as fi.c_2

                2 -> {
                    // Both values are resolved and cast to String before the object is built, so a
                    // wrong type fails before any field is set.
                    val apiKey = container.orderRepositoryProvider.get() as String
                    val domain = container.orderSyncProvider.get() as String

                    fi.c_2().apply {
                        // c holds the wall-clock time at which the elapsed-realtime clock was
                        // zero; for example 10,000,000 ms minus 4,000 ms elapsed gives 9,996,000.
                        this.c = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                        this.d = "https://api.one.accedo.tv"

                        // The condition variable starts open, so a block() call returns at once
                        // until something closes it.
                        this.h = ConditionVariable(true)
                        // fi.b_2 receives the object after c, d and h are set but before e, f and
                        // g are assigned.
                        fi.b_2(this)

                        this.e = apiKey
                        this.f = domain

                        // OkHttpClient(builder) copies the builder's settings, so both durations,
                        // 5000 ms and 10000 ms, must be applied before the client is created.
                        val builder = OkHttpClient.Builder()
                        builder.a(5000L, TimeUnit.MILLISECONDS)
                        builder.b(10000L, TimeUnit.MILLISECONDS)
                        this.g = OkHttpClient(builder)
                    }
                }

                3 -> {
                    // The cast to DeviceType runs before the constant string is returned, so a
                    // value of another type throws here instead.
                    val authManager = container.authManagerProvider.get() as DeviceType
                    "YOUR_ACCEDO_ONE_APP_KEY"
                }

                4 -> {
                    // application.b must be the App instance; any other type makes this cast
                    // throw.
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    // The device type comes from the bc_producer string resource parsed by
                    // DeviceType.fromString, not from querying the hardware.
                    val producer = context.getString(R.string.bc_producer)
                    val deviceType = DeviceType.fromString(producer)
                    sc.d_2.b(deviceType)
                    deviceType
                }

                5 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    Ec.a_2.a(context)
                }

                // Wraps the object from userSessionProvider; index 7 later reads a fi.d_2 back
                // through fingerprintProvider.
                6 -> fi.d_2(container.userSessionProvider.get() as fi.c_2)

                7 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    TemplateLoader(context, container.fingerprintProvider.get() as fi.d_2)
                }

                8 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    val ioDispatcher = Tf.S_2.c
                    sc.d_2.b(ioDispatcher)
                    // Indices 8, 9 and 10 differ only in serializer, default value and the number
                    // given to StoreFileProducer. Each call creates a new scope from ioDispatcher
                    // combined with Tf.J_2.f().
                    Q1.i_2.a(
                        FirstStoreSerializer,
                        l6.c_2(FirstStoreDefault.instance),
                        Tf.J_2.c(ioDispatcher.plus(Tf.J_2.f())),
                        StoreFileProducer(context, 0)
                    )
                }

                9 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    val ioDispatcher = Tf.S_2.c
                    sc.d_2.b(ioDispatcher)
                    // Uses StoreFileProducer number 1; indices 8 to 11 each pass a different
                    // number, 0 to 3.
                    Q1.i_2.a(
                        SecondStoreSerializer,
                        l6.c_2(SecondStoreDefault.instance),
                        Tf.J_2.c(ioDispatcher.plus(Tf.J_2.f())),
                        StoreFileProducer(context, 1)
                    )
                }

                10 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    val ioDispatcher = Tf.S_2.c
                    sc.d_2.b(ioDispatcher)
                    // The default comes from StoreDefaults.thirdStore instead of a singleton
                    // instance like the first two stores.
                    Q1.i_2.a(
                        ThirdStoreSerializer,
                        l6.c_2(StoreDefaults.thirdStore),
                        Tf.J_2.c(ioDispatcher.plus(Tf.J_2.f())),
                        StoreFileProducer(context, 2)
                    )
                }

                // Preferences store that migrates existing shared preferences on first use
                11 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    val ioDispatcher = Tf.S_2.c
                    sc.d_2.b(ioDispatcher)
                    // The same l6.c_2 wrapper that supplies defaults in indices 8 to 10 is applied
                    // here to the preferences default.
                    val corruptionHandler = l6.c_2(StoreDefaults.preferencesStore)
                    // Exactly one migration is registered: all keys of the app's shared preferences.
                    val migrations = listOf(androidx.datastore.preferences.SharedPreferencesMigration(context, repository.AppConfigRepository.PREFERENCES))
                    val scope = Tf.J_2.c(ioDispatcher.plus(Tf.J_2.f()))
                    val fileProducer = StoreFileProducer(context, 3)
                    // Migrations run before the store's first read.
                    androidx.datastore.preferences.core.PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope, fileProducer)
                }

                // The cache chain runs CacheManager to CacheInteractor to CacheRepository to
                // CacheDataSource. It is resolved through localMapperProvider,
                // localDataSourceProvider and cartCacheProvider, and index 14 is the only link
                // with no inputs.
                12 -> CacheInteractor(container.localMapperProvider.get() as CacheRepository)
                13 -> CacheRepository(container.localDataSourceProvider.get() as CacheDataSource)
                14 -> CacheDataSource()
                15 -> CacheManager(container.cartCacheProvider.get() as CacheInteractor)
                16 -> {
                    // The first and fourth constructor arguments are both MiddlewareDataSource
                    // values, from accountRepository and middlewareDataSourceProvider, so their
                    // order must match AssetCatalogRepository's parameters.
                    val accountRepository = container.middlewareDataSourceProvider.get() as MiddlewareDataSource
                    val walletManager = container.walletProvider.get() as WalletManager
                    val localDataSource = container.createLocalDataSource()
                    val middlewareDataSource = container.middlewareDataSourceProvider.get() as MiddlewareDataSource
                    val preferenceHolder = container.createPreferenceHolder()
                    // Each call builds a new remote API through createRemoteApi and wraps it with
                    // the fixed argument 1.
                    val contentTokenProvider = ContentTokenProvider(container.createRemoteApi(), 1)
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    AssetCatalogRepository(
                        accountRepository,
                        walletManager,
                        localDataSource,
                        middlewareDataSource,
                        preferenceHolder,
                        contentTokenProvider,
                        context
                    )
                }

                17 -> {
                    val ioDispatcher = Tf.S_2.c
                    sc.d_2.b(ioDispatcher)
                    val checkoutStore = container.checkoutProvider.get() as CheckoutStore
                    val shippingStore = container.shippingProvider.get() as ShippingStore
                    val taxStore = container.taxProvider.get() as TaxStore
                    val accedoOne = container.userSessionProvider.get() as fi.c_2
                    val settingsManager = container.createSettingsManager()
                    val couponCache = container.couponProvider.get() as CouponCache
                    val preferenceHolder = container.createPreferenceHolder()
                    val walletManager = container.walletProvider.get() as WalletManager
                    container.createPreferenceHolder()
                    // Index 30 repeats this constructor inline, so any change to these arguments
                    // must be made in both places.
                    MiddlewareDataSource(
                        ioDispatcher,
                        checkoutStore,
                        shippingStore,
                        taxStore,
                        accedoOne,
                        settingsManager,
                        couponCache,
                        preferenceHolder,
                        walletManager,
                        IndexedCallback(0)
                    )
                }

                // Indices 18 to 21 take no inputs and yield the stores that indices 17 and 30 read
                // through their providers.
                18 -> CheckoutStore()
                19 -> ShippingStore()
                20 -> TaxStore()
                21 -> CouponCache()
                22 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    // Receives a fresh preference holder from the container on every call.
                    LocalUserAuthDataSourceImpl(context, container.createPreferenceHolder())
                }

                23 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    // The database comes from the local module's static provider method, with the
                    // App as its context.
                    LocalModule_Companion_ProvideLocalDatabaseFactory.provideLocalDatabase(context)
                }

                24 -> LocalAssetMapper()
                25 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    val ref = container.authManagerProvider.get() as DeviceType
                    // deviceId is a name-based UUID of ANDROID_ID's bytes, so the same ANDROID_ID
                    // always yields the same UUID string.
                    val deviceId = UUID.nameUUIDFromBytes(
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        ).toByteArray()
                    ).toString()
                    // The raw ANDROID_ID is passed alongside its UUID form, and the secure setting
                    // is read twice.
                    val androidId = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    // Only DeviceType.Tv maps to "androidtv"; every other type, including unknown
                    // ones, reports "android".
                    val type = when (ref) {
                        DeviceType.Tv -> "androidtv"
                        else -> "android"
                    }
                    // The resolution is taken from the current display metrics at call time, so a
                    // 1920 by 1080 reading becomes "1920x1080".
                    val displayMetrics = context.resources.displayMetrics
                    // If fetching the default user agent throws or yields null, the literal "non"
                    // is stored instead.
                    val deviceInfo = DeviceInfo(
                        Build.MANUFACTURER,
                        Build.MODEL,
                        "Android",
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT.toString(),
                        deviceId,
                        androidId,
                        type,
                        ref,
                        "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}",
                        runCatching { WebSettings.getDefaultUserAgent(context) }.getOrNull()
                            ?: "non",
                        Build.BRAND,
                    )
                    deviceInfo
                }

                26 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    val appName = context.getString(R.string.app_name)
                    // A null versionName is replaced by "unknown"; getPackageInfo queries this
                    // app's own package with no extra flags.
                    AppInfo(
                        appName,
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                            ?: "unknown",
                        context.packageName
                    )
                }

                27 -> {
                    val configHolder = AppComponent.createAccountStore(container)
                    // The catalog's emitter comes from orderSyncRepositoryProvider cast to
                    // EventEmitter, and its account id comes from the player section of a freshly
                    // created account store's configuration.
                    val emitter = container.orderSyncRepositoryProvider.get() as EventEmitter
                    Catalog.Builder(
                        emitter,
                        configHolder.configuration.video.player.accountId
                    ).build()
                }

                28 -> EventEmitterImpl()
                29 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    StringResourceProvider(context)
                }

                30 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    val ioDispatcher = Tf.S_2.c
                    sc.d_2.b(ioDispatcher)
                    val checkoutStore = container.checkoutProvider.get() as CheckoutStore
                    val shippingStore = container.shippingProvider.get() as ShippingStore
                    val taxStore = container.taxProvider.get() as TaxStore
                    val accedoOne = container.userSessionProvider.get() as fi.c_2
                    val settingsManager = container.createSettingsManager()
                    val couponCache = container.couponProvider.get() as CouponCache
                    val preferenceHolder = container.createPreferenceHolder()
                    val walletManager = container.walletProvider.get() as WalletManager
                    container.createPreferenceHolder()
                    // This MiddlewareDataSource is built here instead of taken from
                    // middlewareDataSourceProvider, so the SessionRepository gets its own
                    // instance.
                    val middleware = MiddlewareDataSource(
                        ioDispatcher,
                        checkoutStore,
                        shippingStore,
                        taxStore,
                        accedoOne,
                        settingsManager,
                        couponCache,
                        preferenceHolder,
                        walletManager,
                        IndexedCallback(0)
                    )
                    SessionRepository(context, middleware)
                }

                31 -> {
                    // scope comes from sessionRepositoryProvider and must be a Tf.H_2.
                    val scope = container.sessionRepositoryProvider.get() as Tf.H_2
                    val ioDispatcher = Tf.S_2.c
                    sc.d_2.b(ioDispatcher)
                    val middleware = container.middlewareDataSourceProvider.get() as MiddlewareDataSource
                    val local = container.createLocalDataSource()
                    val dataStore = container.preferenceProvider.get()
                    // The raw value from preferenceProvider is wrapped in PreferencesStore
                    // and then in l6.b_2 before the marketplace receives it.
                    val preferencesStore = l6.b_2(PreferencesStore(dataStore))
                    val prefs = container.createPreferenceHolder()
                    val videoMapper = container.billingClientProvider.get() as VideoMapper
                    val rewardStore = container.couponStoreProvider.get() as RewardStore
                    val walletManager = container.walletProvider.get() as WalletManager
                    val settingsManager = container.createSettingsManager()
                    // The MarketplaceDataSource is built inline and is not shared with any other
                    // binding.
                    val marketplace = MarketplaceDataSource(
                        ioDispatcher,
                        preferencesStore,
                        prefs,
                        videoMapper,
                        rewardStore,
                        walletManager,
                        settingsManager
                    )
                    val accountRepository = container.accountRepositoryProvider.get() as AccountRepository
                    val assetWalletManager = container.walletProvider.get() as WalletManager
                    // createSettingsManager is called separately for the marketplace and for the
                    // catalog, so each gets the result of its own call.
                    val accessRepository = container.createSettingsManager()
                    AssetRepository(
                        scope,
                        ioDispatcher,
                        middleware,
                        local,
                        marketplace,
                        accountRepository,
                        assetWalletManager,
                        accessRepository
                    )
                }

                32 -> {
                    // Unlike the store scopes, this one combines Tf.J_2.f() with Tf.S_2.a instead
                    // of Tf.S_2.c.
                    val defaultDispatcher = Tf.S_2.a
                    sc.d_2.b(defaultDispatcher)
                    Tf.J_2.c(Tf.J_2.f() + defaultDispatcher)
                }

                33 -> {
                    val settingsManager = container.createSettingsManager()
                    val accountRepository = container.accountRepositoryProvider.get() as AccountRepository
                    // Index 31 receives its VideoMapper through billingClientProvider cast to
                    // VideoMapper.
                    VideoMapper(settingsManager, AccountLookup(accountRepository, 1))
                }

                34 -> RewardStore()
                35 -> {
                    val application = container.application.b as App
                    sc.d_2.b(application)
                    // The ConnectivityManager is looked up from the App's system services on each
                    // call, and index 39 does the same for ConnectivityChecker.
                    VideoSourceRepository(
                        application.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager
                    )
                }

                36 -> {
                    val context = container.application.b as App
                    sc.d_2.b(context)
                    LocalAnalyticsDataSourceHelperImpl(context)
                }

                // Indices 37 and 38 take no inputs and are created new on every call.
                37 -> AnalyticsTracker()
                38 -> AnalyticsLogger()
                39 -> {
                    val application = container.application.b as App
                    sc.d_2.b(application)
                    ConnectivityChecker(
                        application.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager
                    )
                }

                else -> throw AssertionError(index)
            }
        }
}
