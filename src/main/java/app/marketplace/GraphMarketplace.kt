package app.marketplace

import app.catalog.VideoMapper
import config.ConfigLoader
import kotlinx.coroutines.CoroutineDispatcher

/** FactoryProvider's construction of the marketplace data source: the shared configuration and mapper are what it works from. */
@Suppress("UNUSED_PARAMETER")
fun MarketplaceDataSource(
    ioDispatcher: CoroutineDispatcher,
    preferencesStore: app.prefs.PreferencesStore,
    preferences: config.ConfigProvider,
    videoMapper: VideoMapper,
    rewardStore: app.rewards.RewardStore,
    localUserAuth: app.wallet.WalletManager,
    configLoader: ConfigLoader,
): MarketplaceDataSource = MarketplaceDataSource(ioDispatcher, configLoader, videoMapper)
