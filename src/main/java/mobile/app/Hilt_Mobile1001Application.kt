package mobile.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import app.account.CredentialsStore
import app.assets.repository.AccountRepositoryImpl
import app.assets.repository.AssetRepository
import app.auth.AuthRepository
import app.catalog.VideoMapper
import app.data.AccountLookup
import app.data.UserRepository
import app.marketplace.MarketplaceDataSource
import app.middleware.MiddlewareDataSource
import app1001.common.data.local.datasource.LocalDataSourceImpl
import app1001.common.data.local.datasource.LocalUserAuthDataSourceImpl
import app1001.common.data.local.di.LocalModule_Companion_ProvideLocalAssetDaoFactory
import app1001.common.data.local.di.LocalModule_Companion_ProvideLocalDatabaseFactory
import app1001.common.data.local.mapper.LocalAssetMapper
import app.di.SessionHolder
import app.lifecycle.ApplicationObserver
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.device.DeviceType
import config.ConfigLoader
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import repository.AppConfigRepository
import repository.ConfigRepository
import template.TemplateLoader

/**
 * What Hilt's processor would generate for Mobile1001Application: the @Inject fields are filled
 * inside super.onCreate, before the subclass reads them. Until app/di's AppComponent is built, the
 * singletons that the start injects are made here, with the constructors and arguments that
 * app/di/FactoryProvider.kt and AppComponent.kt use for them (binding ids 2, 4, 6, 7, 25 and 26),
 * and the activity's view models get theirs from here.
 */
abstract class Hilt_Mobile1001Application : Application() {
    val deviceTypeBinding: DeviceType by lazy { DeviceType.fromString(getString(R.string.bc_producer)) }

    val deviceInfoBinding: DeviceInfo by lazy {
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val displayMetrics = resources.displayMetrics
        DeviceInfo(
            Build.MANUFACTURER,
            Build.MODEL,
            "Android",
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT.toString(),
            UUID.nameUUIDFromBytes(androidId.toByteArray()).toString(),
            androidId,
            if (deviceTypeBinding == DeviceType.Tv) "androidtv" else "android",
            deviceTypeBinding,
            "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}",
            runCatching { WebSettings.getDefaultUserAgent(this) }.getOrNull() ?: "non",
            Build.BRAND,
        )
    }

    val appInfoBinding: AppInfo by lazy {
        AppInfo(
            getString(R.string.app_name),
            packageManager.getPackageInfo(packageName, 0).versionName ?: "unknown",
            packageName,
        )
    }

    private val accedoOneBinding by lazy { fi.c_2() }

    val configRepositoryBinding: ConfigRepository by lazy {
        val templateLoader = TemplateLoader(SessionHolder.getInstance { this }, fi.d_2(accedoOneBinding))
        ConfigRepository(accedoOneBinding, templateLoader, ConfigLoader())
    }

    val credentialsStoreBinding by lazy { CredentialsStore() }

    val accountRepositoryBinding by lazy { AccountRepositoryImpl(credentialsStoreBinding) }

    /** The asset repository, as binding 31 builds it, with the app as its application scope. */
    val assetRepositoryBinding: AssetRepository by lazy {
        val config = configRepositoryBinding.source
        val videoMapper = VideoMapper(config, AccountLookup(accountRepositoryBinding, 1))
        AssetRepository(
            this as Mobile1001Application,
            Dispatchers.IO,
            MiddlewareDataSource(Dispatchers.IO, accedoOneBinding, videoMapper, credentialsStoreBinding),
            LocalDataSourceImpl(
                LocalModule_Companion_ProvideLocalAssetDaoFactory.provideLocalAssetDao(
                    LocalModule_Companion_ProvideLocalDatabaseFactory.provideLocalDatabase(this)
                ),
                LocalAssetMapper(),
            ),
            MarketplaceDataSource(Dispatchers.IO, config, videoMapper),
            accountRepositoryBinding,
            LocalUserAuthDataSourceImpl(this),
            config,
        )
    }

    val applicationObserverBinding by lazy { ApplicationObserver() }

    /** The app's preferences; the DI graph's DataStores replace the SharedPreferences later. */
    val appConfigRepositoryBinding by lazy {
        AppConfigRepository(getSharedPreferences(AppConfigRepository.PREFERENCES, Context.MODE_PRIVATE))
    }

    val userRepositoryBinding by lazy { UserRepository(credentialsStoreBinding) }

    val authRepositoryBinding by lazy { AuthRepository(this, credentialsStoreBinding) }

    /** The user's preferences and subscription tier (the detail screens). */
    val preferencesRepositoryBinding by lazy { app.preferences.PreferencesRepository() }
    val subscriptionRepositoryBinding by lazy { app.data.SubscriptionRepository(userRepositoryBinding) }

    override fun onCreate() {
        val app = this as Mobile1001Application
        app.applicationObserver = applicationObserverBinding
        app.deviceInfo = deviceInfoBinding
        app.appInfo = appInfoBinding
        super.onCreate()
    }
}
