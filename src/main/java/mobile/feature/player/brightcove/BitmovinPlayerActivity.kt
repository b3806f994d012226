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
import app.player3.KeepScreenOnAction
import app.player3.PlayerViewState
import app.player3.VolumeSyncWithActivityAction
import app.player3.uiState
import com.bitmovin.player.PlayerView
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
 * The Bitmovin player screen: the SDK's player view over the view model's player, started with the
 * media and theme to play (KEY_ARG_MEDIA, KEY_ARG_THEME); the view model loads the media at once.
 * While the screen lives, its state sets the layout direction, keeps the screen on while video
 * plays and silences the music stream during a muted ad; NavigateBack closes it.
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

    lateinit var playerView: PlayerView
        private set

    private val screenState = mutableStateOf(PlayerViewState())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerView = PlayerView(this, viewModel.player)
        setContentView(playerView)
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val volume = mutableIntStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        lifecycleScope.launch {
            viewModel.effects.collect { effect -> if (effect == PlayerEffect.NavigateBack) finish() }
        }
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                screenState.value = state
                @Suppress("UNCHECKED_CAST")
                launch(block = KeepScreenOnAction(this@BitmovinPlayerActivity, screenState, null) as suspend CoroutineScope.() -> Unit)
                @Suppress("UNCHECKED_CAST")
                launch(block = VolumeSyncWithActivityAction(audioManager, screenState, volume, null) as suspend CoroutineScope.() -> Unit)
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
