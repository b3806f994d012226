package mobile.feature.player.brightcove

import analytics.PlayerAnalytics
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.assets.repository.ContentRepository
import app.player3.BitmovinViewModel
import app.cast.CastDelegate
import app.player3.KeepScreenOnAction
import app.player3.LifecycleCollectCoroutine
import app.player3.collectActivityState
import app.player3.PlayerViewState
import app.player3.VolumeSyncWithActivityAction
import app.player3.uiState
import app.playback2.PlayerView
import app.playerview.PlayerViewConfig
import com.bitmovin.player.api.internalPlayer
import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitterImpl
import contract.PlayerEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mobile.app.Hilt_Mobile1001Application
import network.ConnectivityObserver
import session.SessionManager
import usecase.AssetUseCase
import usecase.ConfigurationUseCase
import usecase.ContentRatingController
import usecase.ContentUseCase
import usecase.EpisodeUseCase
import usecase.MediaUseCase
import usecase.PlaybackTokenUseCase
import usecase.PremiumContentUseCase

/**
 * The Bitmovin player screen: the SDK's player view (app/playback2/PlayerView.kt) over the view
 * model's player (its internal PlayerImpl), started with the media and theme to play
 * (KEY_ARG_MEDIA, KEY_ARG_THEME); the view model loads the media at once. While the screen lives,
 * its state sets the layout direction, keeps the screen on while video plays and silences the
 * music stream during a muted ad; a cast session that connects gets the current source;
 * NavigateBack closes it.
 */
class BitmovinPlayerActivity : ComponentActivity() {
    val viewModel: BitmovinViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = application as Hilt_Mobile1001Application
                val config = app.configRepositoryBinding.source
                val configuration = ConfigurationUseCase(config, app.credentialsStoreBinding)
                BitmovinViewModel(
                    Dispatchers.IO,
                    applicationContext,
                    createSavedStateHandle(),
                    configuration,
                    MediaUseCase(app.configRepositoryBinding),
                    Catalog.Builder(EventEmitterImpl(), config.getConfig().video.player.accountId).build(),
                    app.appInfoBinding,
                    EpisodeUseCase(app.assetRepositoryBinding),
                    ContentRepository(),
                    ConnectivityObserver(applicationContext),
                    AssetUseCase(app.assetRepositoryBinding),
                    app.deviceInfoBinding,
                    SessionManager(app.credentialsStoreBinding, app.subscriptionRepositoryBinding),
                    ContentUseCase(app.assetRepositoryBinding),
                    PlaybackTokenUseCase(),
                    PlayerAnalytics(),
                    ContentUseCase(app.assetRepositoryBinding),
                    ContentRatingController(config.updates),
                    PremiumContentUseCase(app.subscriptionRepositoryBinding),
                    configuration,
                )
            }
        }
    }

    internal lateinit var playerView: PlayerView
        private set

    private val screenState = mutableStateOf(PlayerViewState())

    /** The link to the Cast framework; a session that starts gets the current source. */
    val castDelegate by lazy { CastDelegate(this) }

    /** The app's strings by id, for what the cast receiver shows. */
    val stringResourceProvider: (Int) -> String = { id -> getString(id) }

    /** The content token of protected content, from the playback-token service. */
    suspend fun getStarzplayContentToken(protectionScheme: String, pid: String): Result<String> =
        PlaybackTokenUseCase().getToken(pid)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerView = PlayerView(this, viewModel.player.internalPlayer, PlayerViewConfig())
        setContentView(playerView)
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val volume = mutableIntStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        lifecycleScope.launch { collectActivityState(this@BitmovinPlayerActivity) }
        lifecycleScope.launch { LifecycleCollectCoroutine(this@BitmovinPlayerActivity).run() }
        lifecycleScope.launch {
            viewModel.effects.collect { effect -> if (effect == PlayerEffect.NavigateBack) finish() }
        }
        lifecycleScope.launch {
            var last: PlayerViewState? = null
            viewModel.uiState.collect { state ->
                screenState.value = state
                // Each action runs again when the values it reads change.
                if (state.videoPlaying != last?.videoPlaying) {
                    @Suppress("UNCHECKED_CAST")
                    launch(block = KeepScreenOnAction(this@BitmovinPlayerActivity, screenState, null) as suspend CoroutineScope.() -> Unit)
                }
                if (state.adMute != last?.adMute || state.adPlaying != last?.adPlaying) {
                    @Suppress("UNCHECKED_CAST")
                    launch(block = VolumeSyncWithActivityAction(audioManager, screenState, volume, null) as suspend CoroutineScope.() -> Unit)
                }
                last = state
            }
        }
        viewModel.loadMediaAsset()
    }

    companion object {
        /** Touched by the compiled coroutine bodies so that this class is initialized. */
        @JvmField
        val `$r8$clinit`: Int = 0
    }
}
