/*
 * Stand-in for the Bitmovin player SDK's VR view controller under its player view: a container
 * that holds the current video view (a surface, flat or VR; nothing is drawn on it) with the
 * player it is handed; a view for the other mode is made on request.
 */
package app.vr

import android.content.Context
import android.view.SurfaceView
import android.widget.FrameLayout
import api.InternalPlayer
import app.playerview.SurfaceType

class VrViewController(
    private val context: Context,
    isVr: Boolean,
    val surfaceType: SurfaceType,
    val surfaceState: Any,
    val onSurfaceSizeChanged: (SurfaceView) -> Unit,
) {
    val container = FrameLayout(context)
    var current = VideoView(context, isVr).also { container.addView(it.view) }

    fun attachPlayer(player: InternalPlayer?) = current.attachPlayer(player)

    fun createView(isVr: Boolean): VideoView = if (current.isVr == isVr) current else VideoView(context, isVr)

    /** A video view in one mode: its surface and player. */
    class VideoView(context: Context, val isVr: Boolean) {
        val view = SurfaceView(context)
        var player: InternalPlayer? = null
            private set

        fun attachPlayer(player: InternalPlayer?) {
            this.player = player
        }

        fun onDestroy() {
            player = null
        }
    }
}
