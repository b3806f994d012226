/*
 * Builds one view model per call, choosing the type by the index fixed at construction and wiring
 * each constructor argument from the AppComponent's create methods, its providers and static
 * AppComponent helpers. Control runs straight through get(): a single when branch evaluates its
 * arguments left to right, calling into the component once per argument, and then calls the
 * constructor. From module only savedStateHandle is read, and only for indices 0, 1 and 13.
 * Indices 0 to 21 are handled, and any other value ends in an AssertionError that carries the
 * index.
 */
package app.di

import app.account.AccountViewModel
import app.basic.BasicViewModel
import app.cache.CacheViewModel
import app.common.SelectorDelegate
import app.content.ContentViewModel
import app.data.AccountCommand
import app.data.AccountObserver
import app.data.AccountUseCase
import app.data.ConfigHolder
import app.data.ConfigService
import app.data.ContentTokenProvider
import app.data.DefaultUseCase
import app.data.MiddlewareUseCase
import app.data.PaymentCommand
import app.data.PaymentQuery
import app.data.PaymentRequest
import app.data.RemoteRequest
import app.data.RemoteUseCase
import app.devices.DevicesViewModel
import app.event.AppViewModel
import app.launch.LaunchViewModel
import app.managesubscription.ManageSubscriptionViewModel
import app.network.NetworkViewModel
import app.password.PasswordViewModel
import app.payment.PaymentViewModel
import app.player3.PlayerViewModel
import app.player3.VideoPlayerViewModel
import app.profile.ProfileViewModel
import app.session.LocalDataSource
import app.session.LocalDelegate
import app.settings.SettingsViewModel
import app.signin.SignInViewModel
import app.signup.SignUpViewModel
import app.storage.StorageDelegate
import app.subscription.SubscriptionViewModel
import app.token.TokenViewModel
import app.usecase.PaymentUseCase
import app.util.TaggedDelegate
import app.verify.VerificationViewModel
import app.wallet.WalletViewModel
import app.watchlist.WatchlistViewModel

/**
 * Creates the view model selected by [index] from the dependencies held by [component] and [module].
 */
class ServiceFactory(
    val component: AppComponent,
    val module: ServiceModule,
    val index: Int,
) : sc.e_2<Any> {
    /**
     * Each call returns a new view model, since every branch ends in a constructor call. Calling
     * the same factory twice yields two separate instances, and each one requests its dependencies
     * from the component again.
     */
    override fun get(): Any =
        when (index) {
            // The dispatcher is read and passed to sc.d_2.b before it reaches the constructor, and
            // branches 1, 5, 7 and 13 repeat this same two-step sequence.
            0 -> {
                val dispatcher = Tf.S_2.c
                sc.d_2.b(dispatcher)
                LaunchViewModel(
                    dispatcher,
                    module.savedStateHandle,
                    AppComponent.createCouponStore(component),
                    MiddlewareUseCase(component.createMiddlewareRepository()),
                )
            }

            // PlayerViewModel takes 20 positional arguments, and several share a type:
            // ConfigHolder sits at positions 4 and 20, and ContentTokenProvider is built with 3 at
            // position 14 and with 1 at position 17. Swapping two of these still compiles, so
            // their order has to be checked against the constructor by hand.
            1 -> {
                val dispatcher = Tf.S_2.c
                sc.d_2.b(dispatcher)
                // The as cast throws ClassCastException rather than giving null when the value is
                // not a SessionHolder, so this branch fails before PlayerViewModel's remaining
                // arguments are built.
                val sessionHolder = component.application.b as SessionHolder
                sc.d_2.b(sessionHolder)
                PlayerViewModel(
                    dispatcher,
                    sessionHolder,
                    module.savedStateHandle,
                    ConfigHolder(component.createAccountService()),
                    MiddlewareUseCase(component.createMiddlewareRepository()),
                    component.billingFactory.get(),
                    component.purchaseRepositoryProvider.get(),
                    AppComponent.createOrderRepository(component),
                    component.createSessionHelper(),
                    component.notificationProvider.get(),
                    AppComponent.createUserSession(component),
                    component.channelRepositoryProvider.get(),
                    component.createPreferenceHolder(),
                    ContentTokenProvider(component.createRemoteApi(), 3),
                    RemoteUseCase(component.createRemoteApi(), 0),
                    PaymentUseCase(component.paymentStoreProvider.get(), 3),
                    ContentTokenProvider(component.createRemoteApi(), 1),
                    component.receiptRepositoryProvider.get(),
                    AppComponent.createCouponStore(component),
                    ConfigHolder(component.createAccountService()),
                )
            }

            // Index 16 builds these same two arguments, AccountUseCase with 5 and ConfigService
            // with 0, and adds a billing client.
            2 -> NetworkViewModel(
                AccountUseCase(component.accountRepositoryProvider.get(), 5),
                ConfigService(component.accountRepositoryProvider.get(), 0),
            )

            // All four delegates wrap createCacheManager() results and differ only in their
            // integer argument. They are passed as 25, 27, 29, 28, not in numeric order, and each
            // one's position is fixed by CacheViewModel's constructor.
            3 -> CacheViewModel(
                TaggedDelegate(component.createCacheManager(), 25),
                SelectorDelegate(component.createCacheManager(), 27),
                SelectorDelegate(component.createCacheManager(), 29),
                SelectorDelegate(component.createCacheManager(), 28),
            )

            // Only this branch passes a single AccountCommand as the whole argument list.
            // AccountCommand is also built with 0 for index 12, with 1 for index 18 and with 3 for
            // index 5.
            4 -> AccountViewModel(AccountCommand(component.accountRepositoryProvider.get(), 2))
            // AppViewModel's 39 arguments are built into locals first and then passed in the same
            // order they were declared, so a new parameter has to be added at matching positions
            // in both lists.
            5 -> {
                val dispatcher = Tf.S_2.c
                sc.d_2.b(dispatcher)
                val assetCache = component.assetCacheProvider.get()
                val sessionHelper = component.createSessionHelper()
                val notification = component.notificationProvider.get()
                // StorageDelegate, LocalDelegate and TaggedDelegate take 24, 23 and 24 here.
                // TaggedDelegate over createAccountService() with 24 is also built for indices 12
                // and 18.
                val storageDelegate = StorageDelegate(component.createCacheManager(), 24)
                val accountDelegate = LocalDelegate(component.createAccountService(), 23)
                val accountTaggedDelegate = TaggedDelegate(component.createAccountService(), 24)
                // Three PaymentUseCase instances go in: 1 and 0 here, and 2 near the end as
                // paymentUseCaseTwo. Because they share a type, only their positions tell them
                // apart.
                val paymentUseCase = PaymentUseCase(component.paymentStoreProvider.get(), 1)
                val basePaymentUseCase = PaymentUseCase(component.paymentStoreProvider.get(), 0)
                val sessionHolder = component.application.b as SessionHolder
                sc.d_2.b(sessionHolder)
                // Unlike the other TaggedDelegate calls, this one takes a single SessionHolder
                // argument and no integer.
                val sessionDelegate = TaggedDelegate(sessionHolder)
                val subscriptionStore = component.subscriptionStoreProvider.get()
                val locationManager = component.locationManagerProvider.get()
                val middlewareUseCase = MiddlewareUseCase(component.createMiddlewareRepository())
                val stringResources = component.stringResourcesProvider.get()
                val preferenceHolder = component.createPreferenceHolder()
                val contentToken = ContentTokenProvider(component.createRemoteApi(), 1)
                val eventTracker = component.eventTrackerProvider.get()
                val billingClient = AppComponent.createBillingClient(component)
                val remoteRequest = RemoteRequest(component.createRemoteApi())
                val remoteDelegate = TaggedDelegate(component.createRemoteApi(), 22)
                // Together with contentToken (1), these give three ContentTokenProvider arguments
                // (1, 5, 2) and three RemoteUseCase arguments (3 here, then 1 and 2 later), told
                // apart only by position.
                val contentTokenFive = ContentTokenProvider(component.createRemoteApi(), 5)
                val remoteUseCaseThree = RemoteUseCase(component.createRemoteApi(), 3)
                val contentTokenTwo = ContentTokenProvider(component.createRemoteApi(), 2)
                // The second RemoteRequest is built from a further createRemoteApi() call instead
                // of reusing remoteRequest.
                val secondRemoteRequest = RemoteRequest(component.createRemoteApi())
                val accountUseCase = AccountUseCase(component.accountRepositoryProvider.get(), 1)
                val accountCommand = AccountCommand(component.accountRepositoryProvider.get(), 3)
                val configService = ConfigService(component.accountRepositoryProvider.get(), 2)
                val deviceInfo = component.channelRepositoryProvider.get()
                component.createSessionHelper()
                // DefaultUseCase takes only the integer 0 and nothing from the component.
                val defaultUseCase = DefaultUseCase(0)
                val appLocale = component.appLocaleProvider.get()
                val receipt = component.receiptRepositoryProvider.get()
                val couponStore = AppComponent.createCouponStore(component)
                val remoteUseCaseOne = RemoteUseCase(component.createRemoteApi(), 1)
                val remoteUseCaseTwo = RemoteUseCase(component.createRemoteApi(), 2)
                val accountObserver = AccountObserver(component.accountRepositoryProvider.get())
                val localDataSource = LocalDataSource(component.createSessionHelper())
                val paymentUseCaseTwo = PaymentUseCase(component.paymentStoreProvider.get(), 2)
                val configServiceThree = ConfigService(component.accountRepositoryProvider.get(), 3)
                val orderSync = AppComponent.createOrderSyncRepository(component)
                AppViewModel(
                    dispatcher,
                    assetCache,
                    sessionHelper,
                    notification,
                    storageDelegate,
                    accountDelegate,
                    accountTaggedDelegate,
                    paymentUseCase,
                    basePaymentUseCase,
                    sessionDelegate,
                    subscriptionStore,
                    locationManager,
                    middlewareUseCase,
                    stringResources,
                    preferenceHolder,
                    contentToken,
                    eventTracker,
                    billingClient,
                    remoteRequest,
                    remoteDelegate,
                    contentTokenFive,
                    remoteUseCaseThree,
                    contentTokenTwo,
                    secondRemoteRequest,
                    accountUseCase,
                    accountCommand,
                    configService,
                    deviceInfo,
                    defaultUseCase,
                    appLocale,
                    receipt,
                    couponStore,
                    remoteUseCaseOne,
                    remoteUseCaseTwo,
                    accountObserver,
                    localDataSource,
                    paymentUseCaseTwo,
                    configServiceThree,
                    orderSync,
                )
            }

            // The session delegate is LocalDelegate over createSessionHelper() with 25, the same
            // construction that index 19 passes to WatchlistViewModel.
            6 -> {
                val assetRepository = AppComponent.createAssetRepository(component)
                val contentToken = ContentTokenProvider(component.createRemoteApi(), 4)
                val remoteUseCase = RemoteUseCase(component.createRemoteApi(), 2)
                val preferenceHolder = component.createPreferenceHolder()
                val sessionDelegate = LocalDelegate(component.createSessionHelper(), 25)
                val sessionHolder = component.application.b as SessionHolder
                sc.d_2.b(sessionHolder)
                ManageSubscriptionViewModel(
                    assetRepository,
                    contentToken,
                    remoteUseCase,
                    preferenceHolder,
                    sessionDelegate,
                    sessionHolder,
                )
            }

            7 -> {
                component.accountRepositoryProvider.get()
                // This SelectorDelegate takes only an integer (25), unlike the two-argument form
                // in index 3. Index 20 uses the one-argument form with 26.
                val selectorDelegate = SelectorDelegate(25)
                val billingClient = AppComponent.createBillingClient(component)
                val accountUseCase = AccountUseCase(component.accountRepositoryProvider.get(), 0)
                val preferenceHolder = component.createPreferenceHolder()
                val contentToken = ContentTokenProvider(component.createRemoteApi(), 1)
                val dispatcher = Tf.S_2.c
                sc.d_2.b(dispatcher)
                // Here the dispatcher is the sixth argument, not the first as in indices 0, 1 and
                // 13.
                SettingsViewModel(
                    selectorDelegate,
                    billingClient,
                    accountUseCase,
                    preferenceHolder,
                    contentToken,
                    dispatcher,
                    component.purchaseRepositoryProvider.get(),
                    component.walletProvider.get(),
                    AppComponent.createCouponStore(component),
                    ConfigHolder(component.createAccountService()),
                )
            }

            // BasicViewModel is the only branch that needs nothing from component or module.
            8 -> BasicViewModel()
            // Indices 9 and 10 build identical argument lists (AccountUseCase with 4,
            // createLocalDataSource and a ConfigHolder) and differ only in the view model type.
            // Index 11 uses AccountUseCase with 2 and has no ConfigHolder.
            9 -> SignInViewModel(
                AccountUseCase(component.accountRepositoryProvider.get(), 4),
                AppComponent.createLocalDataSource(component),
                ConfigHolder(component.createAccountService()),
            )

            10 -> SignUpViewModel(
                AccountUseCase(component.accountRepositoryProvider.get(), 4),
                AppComponent.createLocalDataSource(component),
                ConfigHolder(component.createAccountService()),
            )

            11 -> PasswordViewModel(
                AccountUseCase(component.accountRepositoryProvider.get(), 2),
                AppComponent.createLocalDataSource(component),
            )

            // The session helper is passed directly here, not wrapped as in LocalDelegate or
            // LocalDataSource elsewhere.
            12 -> ProfileViewModel(
                AppComponent.createLocalDataSource(component),
                AccountCommand(component.accountRepositoryProvider.get(), 0),
                ConfigHolder(component.createAccountService()),
                component.createSessionHelper(),
                TaggedDelegate(component.createAccountService(), 24),
            )

            // VideoPlayerViewModel takes 18 arguments, close to PlayerViewModel's list in index 1
            // but with only one ConfigHolder (at the end), no receipt repository, and the coupon
            // store moved up to eighth place. Copying arguments between the two branches therefore
            // needs a position check.
            13 -> {
                val dispatcher = Tf.S_2.c
                sc.d_2.b(dispatcher)
                val sessionHolder = component.application.b as SessionHolder
                sc.d_2.b(sessionHolder)
                VideoPlayerViewModel(
                    dispatcher,
                    sessionHolder,
                    module.savedStateHandle,
                    MiddlewareUseCase(component.createMiddlewareRepository()),
                    component.billingFactory.get(),
                    component.purchaseRepositoryProvider.get(),
                    AppComponent.createOrderRepository(component),
                    AppComponent.createCouponStore(component),
                    component.createSessionHelper(),
                    component.notificationProvider.get(),
                    AppComponent.createUserSession(component),
                    component.channelRepositoryProvider.get(),
                    component.createPreferenceHolder(),
                    ContentTokenProvider(component.createRemoteApi(), 3),
                    RemoteUseCase(component.createRemoteApi(), 0),
                    PaymentUseCase(component.paymentStoreProvider.get(), 3),
                    ContentTokenProvider(component.createRemoteApi(), 1),
                    ConfigHolder(component.createAccountService()),
                )
            }

            // DevicesViewModel and VerificationViewModel (index 16) both receive a billing client
            // from AppComponent.createBillingClient.
            14 -> DevicesViewModel(
                component.createSessionHelper(),
                ConfigHolder(component.createAccountService()),
                AppComponent.createBillingClient(component),
            )

            // Both payment arguments come from paymentStoreProvider.get(), wrapped as a
            // PaymentQuery with 0 and a PaymentCommand with 1.
            15 -> PaymentViewModel(
                PaymentQuery(component.paymentStoreProvider.get(), 0),
                PaymentCommand(component.paymentStoreProvider.get(), 1),
            )

            16 -> VerificationViewModel(
                AccountUseCase(component.accountRepositoryProvider.get(), 5),
                ConfigService(component.accountRepositoryProvider.get(), 0),
                AppComponent.createBillingClient(component),
            )

            // PaymentRequest appears only in this branch, with 3. The other payment-store wrappers
            // are PaymentUseCase, PaymentQuery and PaymentCommand.
            17 -> SubscriptionViewModel(
                PaymentRequest(component.paymentStoreProvider.get(), 3),
                AppComponent.createUserSession(component),
                AppComponent.createOrderSyncRepository(component),
                component.createPreferenceHolder(),
                AppComponent.createCouponStore(component),
                ConfigHolder(component.createAccountService()),
            )

            // AppComponent.createAccountStore is used only by this branch.
            18 -> ContentViewModel(
                AppComponent.createAccountStore(component),
                AccountCommand(component.accountRepositoryProvider.get(), 1),
                TaggedDelegate(component.createAccountService(), 24),
            )

            // RemoteUseCase is passed twice, with 1 and then 2, as the third and fourth arguments,
            // and swapping them would still compile.
            19 -> WatchlistViewModel(
                AppComponent.createAssetRepository(component),
                LocalDelegate(component.createSessionHelper(), 25),
                RemoteUseCase(component.createRemoteApi(), 1),
                RemoteUseCase(component.createRemoteApi(), 2),
                ConfigHolder(component.createAccountService()),
                component.createPreferenceHolder(),
            )

            // WalletViewModel receives the ContentTokenProvider built with 4 before the one built
            // with 1, and index 6 also builds the 4 variant.
            20 -> {
                val wallet = component.walletProvider.get()
                val contentToken = ContentTokenProvider(component.createRemoteApi(), 4)
                val contentTokenOne = ContentTokenProvider(component.createRemoteApi(), 1)
                component.createRemoteApi()
                val selectorDelegate = SelectorDelegate(26)
                val sessionHolder = component.application.b as SessionHolder
                sc.d_2.b(sessionHolder)
                WalletViewModel(
                    wallet,
                    contentToken,
                    contentTokenOne,
                    selectorDelegate,
                    sessionHolder,
                    ConfigHolder(component.createAccountService()),
                )
            }

            // TokenViewModel gets ContentTokenProvider with 0 and with 1, and no other branch uses
            // 0.
            21 -> TokenViewModel(
                ContentTokenProvider(component.createRemoteApi(), 0),
                ContentTokenProvider(component.createRemoteApi(), 1),
            )

            else -> throw AssertionError(index)
        }
}
