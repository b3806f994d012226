// Stand-in for the Bitmovin player SDK's ExoPlayer wrapper and the player it wraps (keeps its surfaces and listeners;
// nothing is decoded), and its lookup of a source's window in a timeline.
package exoplayer

import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import androidx.media3.common.Timeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ListenerSet {
    val listeners = mutableListOf<Any?>()
    fun l(listener: Any?) {
        listeners.remove(listener)
    }
}

class AnalyticsCollector {
    val f = ListenerSet()
}

class InternalExoPlayer {
    val s = AnalyticsCollector()
    val n = ListenerSet()
    var surface: Any? = null
    var speed = 1.0f
    var released = false
    fun o1() {}
    fun getCurrentTimeline(): Timeline = Timeline.EMPTY
    fun setVideoTextureView(textureView: TextureView?) {
        surface = textureView
    }
    fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        surface = surfaceHolder
    }
    fun setVideoSurface(surface: Surface?) {
        this.surface = surface
    }
    fun setPlaybackSpeed(speed: Float) {
        this.speed = speed
    }
    fun release() {
        released = true
    }
}

fun interface Disposable {
    fun dispose()
}

/** The SDK's ExoPlayer wrapper is playback/exoplayer/PlayerConfigHolder.kt (the loader's binding; VolumeSync's player). */
typealias ExoPlayerWrapper = playback.exoplayer.PlayerConfigHolder

/** A wrapper over an idle media3 player: nothing to decode. */
fun ExoPlayerWrapper(): ExoPlayerWrapper = ExoPlayerWrapper(IdlePlayer())

/** The SDK's media3 player behind its wrapper: idle, with nothing to decode. */
class IdlePlayer : androidx.media3.common.SimpleBasePlayer(android.os.Looper.getMainLooper()) {
    override fun getState(): State = State.Builder().build()
}

/** What PlayerImpl keeps on the wrapper besides the player (ads/bridge/PlaybackSessionNames.kt reads it). */
class WrapperState {
    var isReleased = false
    val scope: CoroutineScope = MainScope()
    val disposable = Disposable {}
    var analyticsListeners: Set<Any> = emptySet()
    var playerListeners: Set<Any> = emptySet()
    var textureView: TextureView? = null
    var surface: Surface? = null
    var surfaceHolder: SurfaceHolder? = null
    val disabledTrackTypes = mutableSetOf<Int>()
}

private val wrapperStates = java.util.WeakHashMap<ExoPlayerWrapper, WrapperState>()

val ExoPlayerWrapper.wrapperState: WrapperState get() = synchronized(wrapperStates) { wrapperStates.getOrPut(this) { WrapperState() } }

fun findWindowForSource(timeline: Timeline, sourceId: String): Timeline.Window? =
    (0 until timeline.windowCount).map { timeline.getWindow(it, Timeline.Window()) }.firstOrNull { it.uid == sourceId }

fun requireWindowForSource(timeline: Timeline, sourceId: String): Timeline.Window = findWindowForSource(timeline, sourceId)!!

/** The ExoPlayer holder under the name DvrWindowUpdater listens to it by. */
typealias PlayerConfigHolder = playback.exoplayer.PlayerConfigHolder

/** The window of a source (its media id), as DvrWindowUpdater looks it up. */
fun Timeline.findWindow(sourceId: String): Timeline.Window? = playback.exoplayer.getWindow(this, sourceId)

/*
 * The SDK's tasks that run on its ExoPlayer (PlayerConfigHolder.execute or ExoPlayerWrapper.execute): setting the media
 * sources, a command by kind, a command with a position. They keep what they are given; nothing is decoded.
 */
class SetMediaSourcesTask(val player: Any, val resetPosition: Boolean, val mediaSources: List<Any?>) : () -> Unit {
    override fun invoke() {}
}

class ExoPlayerTask(val player: Any, val kind: Int) : () -> Unit {
    override fun invoke() {}
}

class ExoPlayerPositionTask(val kind: Int, val position: Long, val player: Any) : () -> Unit {
    override fun invoke() {}
}
