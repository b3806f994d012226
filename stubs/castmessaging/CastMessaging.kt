/*
 * Stand-in for the Bitmovin player SDK's cast messaging: the service subscribes listeners to the
 * receiver's messages by class (told of each message received), keeps the cast state, runs its tasks
 * on its handler, and loads source queues through the remote loader; the speed task sends a speed.
 */
package castmessaging

import android.os.Handler
import api.PlayerApi
import cast.CastContextHolder
import caststatus.RemotePlayerStatus
import com.google.android.gms.cast.framework.CastContext
import kotlin.reflect.KClass

interface CastListener

class CastState {
    var remoteStatus = RemotePlayerStatus()
}

class CastMessagingService(castContext: CastContext, val handler: Handler?) : CastContextHolder(castContext), CastListener, PlayerApi {
    var isDisposed = false
    val castState = CastState()
    var playbackSpeed: Float? = null
    private val listeners = mutableListOf<Pair<KClass<*>, (Any?) -> Unit>>()

    fun subscribe(type: KClass<*>, listener: (Any?) -> Unit) {
        listeners += type to listener
    }

    fun unsubscribe(listener: (Any?) -> Unit) {
        listeners.removeAll { it.second == listener }
    }

    fun receive(message: Any) {
        listeners.filter { it.first.isInstance(message) }.forEach { it.second(message) }
    }
}

class SetSpeedTask(val service: CastMessagingService, val speed: Float) : Runnable {
    override fun run() {
        service.playbackSpeed = speed
    }
}

class RemoteSourceLoader {
    class Load(val queue: queue.SourceQueue, val speed: Float, val autoplay: Boolean, val index: Int, val startTime: Double, val replace: Boolean)

    val loads = mutableListOf<Load>()

    fun load(queue: queue.SourceQueue, speed: Float, autoplay: Boolean, index: Int, startTime: Double, replace: Boolean) {
        loads += Load(queue, speed, autoplay, index, startTime, replace)
    }
}
