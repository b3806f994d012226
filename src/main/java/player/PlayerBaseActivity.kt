/*
 * Builds the player activity's dependencies by hand from the application's bindings. Injection
 * runs from a context-available listener, so fields are filled during super.onCreate, before the
 * subclass's own onCreate body reads them. The view-model factory builds PlayerViewModel with a
 * saved-state handle carrying the launch extras. Both paths cast this to PlayerActivity and the
 * application to Hilt_Mobile1001Application, so any other subclass or application throws
 * ClassCastException.
 */
package player

import android.app.ActionBar
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.AnalyticsTracker
import app.assets.repository.ContentRepository
import app.data.ConfigStore
import app.data.ContentTokenProvider
import app.data.EpisodeRepository
import app.data.FirebaseConfigHolder
import app.data.MediaRepository
import app.data.PlaybackUrlConfigV2
import app.data.SessionRepository
import app.di.SessionHolder
import app.middleware.MiddlewareDataSource
import app.network.VideoSourceRepository
import app.playback.PlaybackConfigV2
import app1001.common.domain.model.Media
import bookmarks.BookmarkSession
import bookmarks.BookmarkSynchronizer
import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mobile.app.Hilt_Mobile1001Application
import mobile.app.StringResourceProvider
import mobile.feature.player.brightcove.PlayerActivity
import usecases.ContentRatingController
import usecases.SyncLocalBookmarksWithRemoteUseCase

/**
 * The player screen's base: it holds the Brightcove video view, and does what Hilt's generated base
 * would: fills the activity's @Inject fields when it gets its context (inside super.onCreate) from
 * the application's bindings, and makes its view model with the arguments that view model takes,
 * the media from the launch intent's extras (KEY_ARG_MEDIA).
 */
abstract class PlayerBaseActivity : ComponentActivity() {
    /**
     * lateinit: reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseVideoView: BaseVideoView

    /** Views of the activity's layout, which PlayerActivity finds by id. */
    override fun <T : android.view.View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /** The platform action bar: the player's theme has none. */
    val supportActionBar: ActionBar? get() = actionBar

    init {
        // Registered at construction, so inject runs at the first point where application is set,
        // before any field below is read.
        addOnContextAvailableListener { inject() }
    }

    private fun inject() {
        // The cast reaches the app's bindings; every object built below is made from them.
        val app = application as Hilt_Mobile1001Application
        val activity = this as PlayerActivity
        activity.analyticsController = StringResourceProvider(this)
        // The synchronizer gets its own CoroutineScope with a SupervisorJob, so one failed child
        // job does not cancel the others.
        activity.syncLocalBookmarksWithRemoteUseCase = SyncLocalBookmarksWithRemoteUseCase(
            BookmarkSynchronizer(BookmarkSession(app.userRepositoryBinding), CoroutineScope(SupervisorJob()), Dispatchers.IO, app.assetRepositoryBinding)
        )
        activity.contentRatingControllerImpl = ContentRatingController()
        activity.playerSetupHelper = ContentTokenProvider(app.authRepositoryBinding)
        // The same shared IO dispatcher that the view model receives as its first argument.
        activity.dispatcherIO = Dispatchers.IO
    }

    /**
     * Replaces the factory that ViewModelProvider uses by default; the getter builds a new factory
     * on each read, but the provider keeps the PlayerViewModel it created, so the initializer runs
     * only when none is stored yet.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                val app = application as Hilt_Mobile1001Application
                // createSavedStateHandle takes the activity's intent extras as default values,
                // which is how KEY_ARG_MEDIA reaches PlaybackConfigV2; it works only inside an
                // initializer, where the creation extras name the owner.
                val savedStateHandle = createSavedStateHandle()
                // One instance fills two constructor slots, so both see the same object.
                val pageRepository = PlaybackUrlConfigV2(app.configRepositoryBinding)
                // Arguments are positional and must follow PlayerViewModel's constructor order;
                // the Catalog's account id is read from the config source at creation time.
                PlayerViewModel(
                    Dispatchers.IO,
                    SessionHolder.getInstance { app },
                    savedStateHandle,
                    SessionRepository(app, app.component.middlewareDataSourceProvider.get() as MiddlewareDataSource),
                    Catalog.Builder(EventEmitterImpl(), app.configRepositoryBinding.source.getConfig().video.player.accountId).build(),
                    app.appInfoBinding,
                    EpisodeRepository(app.assetRepositoryBinding),
                    app.userRepositoryBinding,
                    ContentRepository(),
                    VideoSourceRepository(app.getSystemService(ConnectivityManager::class.java)!!),
                    MediaRepository(),
                    app.deviceInfoBinding,
                    PlaybackConfigV2(savedStateHandle.get<Media>("KEY_ARG_MEDIA"), app.userRepositoryBinding),
                    pageRepository,
                    ContentTokenProvider(app.authRepositoryBinding),
                    AnalyticsTracker(),
                    pageRepository,
                    FirebaseConfigHolder(ConfigStore(app.configRepositoryBinding.source)),
                )
            }
        }
}
