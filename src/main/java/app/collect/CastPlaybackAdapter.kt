/*
 * Drives playback on a cast receiver instead of locally: control calls become tasks that run
 * immediately on the main thread or are posted to a handler, and status reports from the receiver
 * are mirrored into the local store and event stream. Construction subscribes to cast-started
 * events, to receiver player-state messages and to cast state changes, and dispose removes those
 * three registrations and resets the speed. remoteStatus holds the latest receiver report and
 * answers isLive and the dropped-frame count. While the store says playback is Finished, a seek
 * reloads the source queue on the receiver instead of seeking in place.
 */
package app.collect

import android.os.Handler
import android.os.Looper
import castevents.PlayerStateEvent
import castlistener.CastStateObserver
import castmessaging.CastListener
import castmessaging.CastMessagingService
import castmessaging.RemoteSourceLoader
import castmessaging.SetSpeedTask
import caststatus.RemotePlayerStatus
import com.bitmovin.player.api.SeekMode
import com.google.android.gms.cast.framework.CastContext
import event.EventEmitter2
import events.CastStartedEvent
import events.PausedEvent
import events.PlayEvent
import events.PlaybackStoppedEvent
import queue.QueueStartMode
import queue.SourceQueue
import schedule.TimeUnitConverter
import state.PlayerState
import states.PlayerStates
import store.PlaybackContext
import store.SetPlaybackStateAction
import tasks.SeekToSourceTask
import warnings.Warnings
import kotlin.math.min

/**
 * castMessagingService is typed as CastListener but cast to CastMessagingService in init and
 * several methods, so passing any other implementation throws ClassCastException.
 */
class CastPlaybackAdapter(
    val store: PlaybackContext,
    val sourceProvider: PlaybackService,
    val remoteSourceLoader: RemoteSourceLoader,
    @JvmField val castContext: CastContext,
    val castMessagingService: CastListener,
    val mainHandler: Handler,
    val eventEmitter: EventEmitter2,
    val configService: ConfigService
) : PlaybackController {

    /**
     * The last accepted speed, sent along with every queue load; setPlaybackSpeed rejects values
     * at or below zero, and dispose resets it to 1.0.
     */
    @JvmField
    var playbackSpeed = 1.0f

    /**
     * Replaced wholesale by each receiver report; until the first one arrives, the default
     * RemotePlayerStatus answers isLive and the dropped-frame count.
     */
    @JvmField
    var remoteStatus = RemotePlayerStatus()

    val castStateListener: CastStateObserver = CastStateObserver(this)

    init {
        playbackSpeed = 1.0f
        eventEmitter.on(CastStartedEvent::class, PlaybackFunctionReference(1, this, CastPlaybackAdapter::class.java, "castStarted", "castStarted(Lcom/bitmovin/player/api/event/PlayerEvent\$CastStarted;)V", 0, 2))
        (castMessagingService as CastMessagingService).subscribe(PlayerStateEvent::class, PlaybackFunctionReference(1, this, CastPlaybackAdapter::class.java, "syncRemotePlayerState", "syncRemotePlayerState(Lcom/bitmovin/player/event/PrivateCastEvent\$PlayerState;)V", 0, 3))
        // This registration, like the two above, stays in place until dispose removes it.
        castContext.addCastStateListener(castStateListener)
    }

    fun loadRemoteSources(loader: RemoteSourceLoader, sources: List<*>, index: Int, autoplay: Boolean, startTime: Double) {
        // The queue always carries the current playbackSpeed, and the final argument is always
        // true.
        loader.load(SourceQueue(sources), this.playbackSpeed, autoplay, index, startTime, true)
    }

    /**
     * Unregisters using newly built references that name the same receiver and methods as the ones
     * registered in init.
     */
    override fun dispose() {
        eventEmitter.off(PlaybackFunctionReference(1, this, CastPlaybackAdapter::class.java, "castStarted", "castStarted(Lcom/bitmovin/player/api/event/PlayerEvent\$CastStarted;)V", 0, 4))
        this.castContext.removeCastStateListener(this.castStateListener)
        (castMessagingService as CastMessagingService).unsubscribe(PlaybackFunctionReference(1, this, CastPlaybackAdapter::class.java, "syncRemotePlayerState", "syncRemotePlayerState(Lcom/bitmovin/player/event/PrivateCastEvent\$PlayerState;)V", 0, 5))

        playbackSpeed = 1.0f
    }

    override fun setSeekMode(mode: SeekMode) {
        // no impl for this
    }

    override fun getPlaybackSpeed(): Float {
        return playbackSpeed
    }

    override fun isLive(): Boolean {
        return remoteStatus.isLive
    }

    /**
     * The start index is the last source for QueueStartMode.Last and 0 otherwise, with autoplay on
     * and a start time of 0; with three sources and Last the index is 2, and with an empty list it
     * is -1, passed on unchanged.
     */
    override fun loadSources() {
        val list = sourceProvider.getSources()

        val startMode = configService.playlistConfig.startMode
        val index = when (startMode) {
            QueueStartMode.Last -> list.lastIndex
            else -> 0
        }

        loadRemoteSources(remoteSourceLoader, list, index, true, 0.0)
    }

    override fun getDroppedVideoFrames(): Int {
        return remoteStatus.droppedVideoFrames
    }

    /**
     * On the main thread the task runs inline, otherwise it is posted to mainHandler; play follows
     * the same pattern with its own task.
     */
    override fun pause() {
        val runnable = PlaybackTask(this, 1)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    override fun play() {
        val runnable = PlaybackTask(this, 0)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    override fun timeShift(offset: Double, flag: Boolean) {
        timeShift(offset)
    }

    override fun seek(time: Double) {
        // Seeking is ignored entirely while the receiver reports a live stream.
        if (remoteStatus.isLive) return

        // After playback has finished, the whole queue is reloaded at the last source without
        // autoplay, starting at the requested time, and the local state goes back to Initial.
        if (store.playbackState.playerState.flow.value == PlayerState.Finished) {
            val list = sourceProvider.getSources()
            loadRemoteSources(remoteSourceLoader, list, list.lastIndex, false, time)
            store.dispatch(SetPlaybackStateAction(PlayerState.Initial))
            return
        }
        val seekTask = SeekTask(this, time, 0)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            seekTask.run()
        } else {
            mainHandler.post(seekTask)
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        // A speed of zero or less is dropped without being stored.
        if (speed <= 0.0f) return

        playbackSpeed = speed

        val castMessaging = castMessagingService as CastMessagingService
        // The speed is stored before this check, so after disposal it still feeds later queue
        // loads but is not sent to the receiver.
        if (castMessaging.isDisposed) return

        val runnable = SetSpeedTask(castMessaging, speed)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            // If the messaging service has no handler, the safe call skips posting and the task
            // never runs.
            castMessaging.handler?.post(runnable)
        }
    }

    override fun timeShift(offset: Double) {
        val castMessaging = castMessagingService as CastMessagingService
        if (castMessaging.isDisposed) return
        // Liveness is read from the messaging service's cast state, not from this adapter's
        // remoteStatus.
        if (!castMessaging.castState.remoteStatus.isLive) return

        // Positive values are absolute wall-clock times in seconds; turn them into a non-positive offset from now.
        val removeMillis = if (offset > 0.0) {
            // With the clock at 1000 s, an offset of 970 gives min(-30, 0) = -30, and 1010 gives
            // 0, so an absolute time in the future becomes the live edge.
            min(offset - System.currentTimeMillis() / 1000.0, 0.0)
        } else offset

        val seekTask = SeekTask(castMessaging, removeMillis, 1)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            seekTask.run()
        } else {
            castMessaging.handler?.post(seekTask)
        }
    }

    override fun seek(time: Double, flag: Boolean) {
        seek(time)
    }

    /**
     * Unlike seek(time), this overload does not check for a live stream.
     */
    override fun seek(source: PlaybackSource, time: Double) {
        if (store.playbackState.playerState.flow.value == PlayerState.Finished) {
            val list = sourceProvider.getSources()
            // The source is matched by identity, so an equal but distinct source object is not
            // found.
            val index = list.indexOfFirst { it === source }
            if (index == -1) {
                Warnings.emitWarning(eventEmitter, "cannot see to non existing source")
                return
            }
            loadRemoteSources(remoteSourceLoader, list, index, false, time)
            store.dispatch(SetPlaybackStateAction(PlayerState.Initial))
            return
        }
        val castMessaging = castMessagingService as CastMessagingService
        // A negative time is clamped to 0 before conversion, so -5 s seeks to 0 ms.
        val startMillis = TimeUnitConverter.secondsToMillis(time.coerceAtLeast(0.0))
        val seekTask = SeekToSourceTask(castMessaging, source, startMillis, 4)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            seekTask.run()
        } else {
            castMessaging.handler?.post(seekTask)
        }
    }

    companion object {
        // Applies a state reported by the cast receiver to the local store and emits the matching events.
        @JvmStatic
        fun syncRemotePlayerState(adapter: CastPlaybackAdapter, event: PlayerStateEvent) {
            val isPlaying = PlayerStates.isPlaying(adapter.store.playbackState.playerState.flow.value)
            val previousStatus = adapter.remoteStatus
            val status = event.status
            adapter.remoteStatus = status
            val store = adapter.store
            if (status.isFinished && !previousStatus.isFinished) {
                store.dispatch(SetPlaybackStateAction(PlayerState.Finished))
            } else {
                val currentTime = status.currentTime
                val eventEmitter = adapter.eventEmitter
                if (status.isPlaying && !previousStatus.isPlaying) {
                    store.dispatch(SetPlaybackStateAction(PlayerState.Play))
                    if (!isPlaying) {
                        eventEmitter.emit(PlayEvent(currentTime))
                    }
                    store.dispatch(SetPlaybackStateAction(PlayerState.Playing))
                } else if (status.isPaused && !previousStatus.isPaused) {
                    store.dispatch(SetPlaybackStateAction(PlayerState.Paused))
                    if (isPlaying) {
                        eventEmitter.emit(PausedEvent(currentTime))
                        eventEmitter.emit(PlaybackStoppedEvent())
                    }
                }
            }
        }
    }
}
