/*
 * Stand-in for the player SDK's video player as ComposeUtils.attachSurface uses it: it keeps its
 * surface listeners and the surface it is given, and tells the listeners of each new surface.
 */
package video

import android.view.Surface
import surfaces.SurfaceListener
import java.util.concurrent.CopyOnWriteArraySet

open class VideoPlayer {
    private val surfaceListeners = CopyOnWriteArraySet<SurfaceListener>()

    var surface: Surface? = null
        private set

    fun listeners(): MutableSet<SurfaceListener> = surfaceListeners

    fun setSurface(surface: Surface?) {
        this.surface = surface
        surfaceListeners.forEach { it.onSurfaceChanged(surface) }
    }
}

/** The Bitmovin player SDK's VideoQuality (a video rendition), as its PlayerImpl reports it. */
data class VideoQuality(val id: String, val label: String? = null, val bitrate: Int = 0, val width: Int = 0, val height: Int = 0)

/** Told when the player renders its first video frame. */
fun interface FirstFrameCallback {
    fun onRenderedFirstFrame()
}
