/*
 * Material's swipe and elevation internals under their shrunk names, as the merged collector of
 * app/playback/ads/AdTagCollector.kt uses them (kinds 2 and 3): w0_2 the swipeable state (c its
 * current value, g its offset, a the animation to an offset), e1_2 the elevation animation of a
 * component and o0_2 the coroutine that animates it for the newest interaction.
 */
package P

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class w0_2(initialValue: Any?) {
    val c: MutableState<Any?> = mutableStateOf(initialValue)

    /** Settles on the value. */
    fun c(value: Any?) {
        c.value = value
    }

    /** The offset, animated. */
    val g = Offset()

    suspend fun a(target: Float, spec: w.m) {
        g.animatable.animateTo(target, spec)
    }

    class Offset {
        val animatable = Animatable(0f)

        /** The offset's current value. */
        fun k(): Float = animatable.value
    }
}

/** A component's elevation at rest, hovered, focused and pressed, and its animation. */
class e1_2(
    val defaultElevation: Dp = 0.dp,
    val hoveredElevation: Dp = 0.dp,
    val focusedElevation: Dp = 0.dp,
    val pressedElevation: Dp = 0.dp,
) {
    val elevation = Animatable(defaultElevation.value)
}

class o0_2(
    private val elevation: e1_2,
    private val interaction: Interaction?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = when (interaction) {
            is HoverInteraction.Enter -> elevation.hoveredElevation
            is FocusInteraction.Focus -> elevation.focusedElevation
            is PressInteraction.Press -> elevation.pressedElevation
            else -> elevation.defaultElevation
        }
        elevation.elevation.animateTo(target.value)
    }
}
