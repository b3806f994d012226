package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Observes the whole process's lifecycle, so it sees the app come to the foreground and leave it.
 */
@Singleton
class ApplicationObserver @Inject constructor() : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App in foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App in background")
    }
}
