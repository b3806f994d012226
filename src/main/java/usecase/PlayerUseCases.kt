package usecase

import app.account.CredentialsStore
import app.assets.repository.AssetRepository
import app.data.SubscriptionRepository
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.account.User
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.mika.MikaConfigurationResponse
import backend.Playback
import config.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import repository.ConfigRepository

/** The player's settings from the app's configuration. */
class ApplicationConfigurationSource(private val loader: ConfigLoader) {
    suspend fun get(): ApplicationConfiguration = loader.getConfig().let { config ->
        ApplicationConfiguration(
            googleImaCustomVast = config.ads.googleImaCustomVast,
            cuePointsFallback = config.video.cuePointsFallback,
            timeDelayToShowSkipIntro = config.playback.skipIntro.timeDelayToShow,
            skipIntroDisplayInterval = config.playback.skipIntro.displayInterval,
            skipNextEpisodeCountdownTimer = config.playback.skipNext.countdownTimer,
            skipNextEpisodeCountDownDelay = config.playback.skipNext.timeDelayToShow,
            brightcoveAccountId = config.video.player.accountId,
            brightcovePolicyKey = config.video.player.policyKey,
        )
    }
}

/** The configuration and user state the player reads. */
class ConfigurationRepository(
    val configurationSource: ApplicationConfigurationSource,
    val mikaConfiguration: StateFlow<MikaConfigurationResponse>,
    val userState: StateFlow<User?>,
)

class ConfigurationUseCase(val repository: ConfigurationRepository) {
    constructor(loader: ConfigLoader, credentialsStore: CredentialsStore) :
        this(ConfigurationRepository(ApplicationConfigurationSource(loader), loader.updates, credentialsStore.user))
}

/** Loads the configuration that the player's media settings come from. */
class MediaUseCase(private val configRepository: ConfigRepository) {
    suspend fun load() {
        configRepository.fetchConfiguration()
    }
}

/** A virtual channel's asset, by its external channel id. */
class EpisodeUseCase(private val assetRepository: AssetRepository) {
    suspend fun getVirtualChannels(channelId: String?) = runCatching { assetRepository.getAssetById(channelId!!) }
}

class AssetUseCase(val repository: AssetRepository)

class ContentUseCase(val repository: AssetRepository)

/** The playback token for a video, from the playback-token service. */
class PlaybackTokenUseCase {
    suspend fun getToken(pid: String): Result<String> = withContext(Dispatchers.IO) { Playback.token(pid) }
}

/** The user's subscription tier as it changes. */
class PremiumContentUseCase(private val subscriptionRepository: SubscriptionRepository) {
    fun observe(): Flow<Int> = subscriptionRepository.subscriptionLevel
}

/**
 * Asks for a rating of content the user has watched enough of: when playback stops past the
 * configured share of the content and the content holds no rating yet, the asset waits in
 * [prompt] for the rating prompt.
 */
class ContentRatingController(private val configuration: StateFlow<MikaConfigurationResponse>) {
    val prompt = MutableStateFlow<MediaAsset?>(null)

    fun onPlaybackStopped(asset: MediaAsset, watchedRatio: Float, contentRating: Int?) {
        if (contentRating == null && watchedRatio >= configuration.value.ratingPromptThreshold) {
            prompt.value = asset
        }
    }
}
