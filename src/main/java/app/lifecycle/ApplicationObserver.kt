package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * Observes the whole process's lifecycle, so it sees the app come to the foreground and leave it.
 * Being the one app-wide observer, it also carries the app's requests for a sign-in.
 */
@Singleton
class ApplicationObserver @Inject constructor() : DefaultLifecycleObserver {
    /**
     * Requests, from anywhere in the app, that the user sign in: true asks the main view model to
     * open its login dialog (app/event/MainStateCollector.kt, StateFlowCollector kind 1). A request
     * is an event, not a state: it reaches whoever collects at the time and is not replayed.
     */
    val isAppLoading = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The app's returns to the foreground after it left it (the main view model's resume refresh). */
    val resumed = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private var stopped = false

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App in foreground")
        if (stopped) resumed.tryEmit(Unit)
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App in background")
        stopped = true
    }
}
