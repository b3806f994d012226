package mobile.app

import android.app.Application
import android.content.Context
import app.account.CredentialsStore
import app.assets.repository.AccountRepositoryImpl
import app.assets.repository.AssetRepository
import app.auth.AuthRepository
import app.data.UserRepository
import app.di.AppComponent
import app.di.SessionHolder
import app.lifecycle.ApplicationObserver
import app1001.common.data.local.datasource.LocalUserAuthDataSourceImpl
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.device.DeviceType
import module.AppModule
import repository.AppConfigRepository
import repository.ConfigRepository

/**
 * What Hilt's processor would generate for Mobile1001Application: the app's object graph,
 * app/di's AppComponent over the app's context, is built first, and the @Inject fields are filled
 * from it inside super.onCreate, before the subclass reads them. The singletons that the screens'
 * view models are built with are the graph's bindings (by binding id, see app/di/FactoryProvider.kt);
 * those that the graph does not hold are made here.
 */
abstract class Hilt_Mobile1001Application : Application() {
    val component: AppComponent by lazy { AppComponent(AppModule(SessionHolder.getInstance { this })) }

    val deviceTypeBinding: DeviceType by lazy { component.authManagerProvider.get() as DeviceType }

    val deviceInfoBinding: DeviceInfo by lazy { component.channelRepositoryProvider.get() as DeviceInfo }

    val appInfoBinding: AppInfo by lazy { component.purchaseRepositoryProvider.get() as AppInfo }

    val configRepositoryBinding: ConfigRepository by lazy { component.createAccountService() }

    val accountRepositoryBinding by lazy { component.accountRepositoryProvider.get() as AccountRepositoryImpl }

    /** The signed-in account, as the graph's account repository keeps it. */
    val credentialsStoreBinding: CredentialsStore by lazy { accountRepositoryBinding.credentialsStore }

    val assetRepositoryBinding: AssetRepository by lazy { component.assetRepositoryProvider.get() as AssetRepository }

    /** The user's local sign-in data (binding 22). */
    val localUserAuthBinding by lazy { component.walletProvider.get() as LocalUserAuthDataSourceImpl }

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
