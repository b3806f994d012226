@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(ExperimentalMaterial3Api::class)

package T

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** SheetValue under its shrunk name. */
typealias s0_2 = SheetValue

/** ModalBottomSheetProperties under its shrunk name. */
typealias f0_2 = ModalBottomSheetProperties

/** The bottom sheet's dialog window (Material3's own, private to it), whose parameters kind 6 of the detail actions updates. */
typealias N_2 = androidx.compose.material3.ModalBottomSheetDialogWrapper

/**
 * ModalBottomSheet as compiled code calls it: its parameters in order, then the composer, the
 * changed flags and the defaults mask (a set bit leaves that parameter at its default).
 */
object e0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        onDismissRequest: Function0<*>, modifier: Modifier?, sheetState: SheetState, sheetMaxWidth: Float, shape: Shape?,
        containerColor: Color, contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: Function2<*, *, *>?,
        contentWindowInsets: Function2<*, *, *>?, properties: ModalBottomSheetProperties?, content: Function3<*, *, *, *>,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) {
        fun set(bit: Int) = mask and (1 shl bit) == 0
        val sheet: @Composable () -> Unit = {
            ModalBottomSheet(
                onDismissRequest = onDismissRequest as () -> Unit,
                modifier = if (set(1)) modifier ?: Modifier else Modifier,
                sheetState = sheetState,
                sheetMaxWidth = if (set(3)) Dp(sheetMaxWidth) else BottomSheetDefaults.SheetMaxWidth,
                shape = if (set(4) && shape != null) shape else BottomSheetDefaults.ExpandedShape,
                containerColor = if (set(5)) containerColor else BottomSheetDefaults.ContainerColor,
                contentColor = if (set(6)) Color(contentColor.toULong()) else androidx.compose.material3.contentColorFor(if (set(5)) containerColor else BottomSheetDefaults.ContainerColor),
                tonalElevation = if (set(7)) Dp(tonalElevation) else Dp(0f),
                scrimColor = if (set(8)) Color(scrimColor.toULong()) else BottomSheetDefaults.ScrimColor,
                dragHandle = if (set(9)) dragHandle as (@Composable () -> Unit)? else ({ BottomSheetDefaults.DragHandle() }),
                contentWindowInsets = if (set(10) && contentWindowInsets != null) contentWindowInsets as @Composable () -> WindowInsets else ({ BottomSheetDefaults.windowInsets }),
                properties = if (set(11) && properties != null) properties else ModalBottomSheetDefaults.properties,
                content = erased(content),
            )
        }
        (sheet as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** A cast that the JVM checks only by class: a composable lambda is a function of every arity, which a Kotlin function-type cast would not accept. */
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any?): T = value as T

/** A launched step of the sheet, as compiled code hands it to launch: a function of the scope and the continuation. */
abstract class SheetStep(private val body: suspend () -> Unit) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/** Animates the predictive-back progress back to 0. */
class O_2(animatable: Animatable<Float, AnimationVector1D>?, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    SheetStep({ animatable!!.animateTo(0f) })

/** Settles the sheet partially expanded. */
class P_2(sheetState: SheetState, @Suppress("UNUSED_PARAMETER") completion: Any?) : SheetStep({ sheetState.partialExpand() })

/** Hides the sheet. */
class Q(sheetState: SheetState, @Suppress("UNUSED_PARAMETER") completion: Any?) : SheetStep({ sheetState.hide() })
