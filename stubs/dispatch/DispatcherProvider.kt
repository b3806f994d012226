/* Stand-in for the player SDK's provider of a dispatcher on ExoPlayer's playback thread. */
package dispatch

import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher

fun interface DispatcherFactory {
    fun create(looper: Looper, name: String): CoroutineDispatcher
}

class DispatcherProvider(val dispatcherFactory: DispatcherFactory, val exoPlayer: androidx.media3.exoplayer.ExoPlayer)
