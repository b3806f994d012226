package lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda

/**
 * A placement callback of the phone sign-in form; kind 2 keeps the placed row's width, in dp
 * through the density, in the state (the country list takes that width).
 */
class PositionLambda(val density: Density, val state: MutableState<*>, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        if (kind == 2) {
            (state as MutableState<Any?>).value = with(density) { (p1 as LayoutCoordinates).size.width.toDp() }
        }
        return Unit
    }
}
