// Material's anchored-drag, gesture and tab-row pieces under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterialApi::class)

package material

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.material.AnchoredDragScope
import androidx.compose.material.DraggableAnchors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import lambdas.callComposable
import lambdas.composableAs

/**
 * An anchored-draggable state (Material's own, which it keeps internal), as compiled code drives it:
 * anchoredDrag towards a target value.
 */
class AnchoredState internal constructor(internal val state: androidx.compose.material.AnchoredDraggableState<Any?>) {
    internal val offset: Float get() = state.offset

    /** anchoredDrag(targetValue, dragPriority, block), the block being an AnimateToBlock. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun anchoredDrag(targetValue: Any?, dragPriority: MutatePriority, block: Any) =
        state.anchoredDrag(targetValue, dragPriority, block as suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit)
}

typealias GestureCancelledException = androidx.compose.foundation.gestures.GestureCancellationException

/**
 * animateTo's drag block: moves [state] from its offset to the anchor of the latest target,
 * starting at [velocity], with the state's animation spec. A target with no anchor leaves it.
 */
@Suppress("UNUSED_PARAMETER")
internal fun AnimateToBlock(
    state: AnchoredState,
    velocity: Float,
    continuation: Any?,
    kind: Int,
): Any {
    val block: suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit = { anchors, latestTarget ->
        val targetOffset = anchors.positionOf(latestTarget)
        if (!targetOffset.isNaN()) {
            var previous = if (state.offset.isNaN()) 0f else state.offset
            animate(previous, targetOffset, velocity, state.state.animationSpec) { value, currentVelocity ->
                dragTo(value, currentVelocity)
                previous = value
            }
        }
    }
    return block
}

/**
 * The child-scope body of awaitGestureOrCancel, as the suspend function of a CoroutineScope that
 * compiled code hands on: calls onStart, then runs the gesture block in the scope.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun GestureBlock(
    onStart: () -> Unit,
    block: Function2<Any?, Any?, Any?>,
    continuation: Any?,
): Function2<Any?, Any?, Any?> {
    val body: suspend CoroutineScope.() -> Unit = {
        onStart()
        (block as suspend CoroutineScope.() -> Any?).invoke(this)
    }
    return body as Function2<Any?, Any?, Any?>
}

object TabRows {
    /**
     * TabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider, tabs),
     * Material3's, whose tab positions the guide's indicator slot takes.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun TabRow(
        selectedTabIndex: Int, modifier: Modifier, backgroundColor: Color, contentColor: Color, flags: Int,
        indicator: Any, divider: Any, tabs: Any, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = modifier,
            containerColor = backgroundColor,
            contentColor = contentColor,
            indicator = composableAs<@Composable (List<TabPosition>) -> Unit>(indicator),
            divider = composableAs<@Composable () -> Unit>(divider),
            tabs = composableAs<@Composable () -> Unit>(tabs),
        )
    }
}
