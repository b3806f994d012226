/* Stand-in for the player SDK's listener of the surface that a video player draws on. */
package surfaces

import android.view.Surface

fun interface SurfaceListener {
    fun onSurfaceChanged(surface: Surface?)
}
