// A merged lambda of bounds providers (app1001/ui/compose/ComposeUtils.kt).
package bounds

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * Kind 18 is bringIntoView's bounds provider: the requested bounds, or else the node's whole size
 * in its own coordinates.
 */
class BoundsLambda(private val kind: Int, private val bounds: Rect?, private val coordinates: LayoutCoordinates) : () -> Rect? {
    override fun invoke(): Rect? = when (kind) {
        18 -> bounds ?: coordinates.size.toSize().toRect()
        else -> null
    }
}
