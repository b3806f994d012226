// Stand-in for the Bitmovin player SDK's VR touch handler: its offset, origin and state; it consumes touches while active.
package app.touch

import android.view.MotionEvent
import androidx.dynamicanimation.animation.e_2
import app.math.Vector3

class TouchHandler {
    var offset = Vector3(0.0, 0.0, 0.0)
    var origin = e_2(0f, 0f)
    var active = false

    fun onTouch(event: MotionEvent): Boolean = active
}
