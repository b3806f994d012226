@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class)

package C

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import kotlinx.coroutines.CoroutineScope

/**
 * No-argument actions merged by kind. Kind 4 is the consent sheet's dismiss button: the same as
 * the sheet's dismiss request (D.n_2 kind 3), the sheet hides and onClose hears a decline.
 */
class b0_2(private val scope: CoroutineScope, private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> D.n_2(scope, 3, second as SheetState, first).invoke()
        }
    }
}

/** WindowInsets under its shrunk name. */
typealias x0_2 = WindowInsets

/** Arrangement.Top. */
object o_2 {
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    /** Arrangement.Center (the detail CTA's row, ui/CtaContent.kt). */
    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}

/** The column's measure policy. */
object D_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
        val policy: @Composable () -> MeasurePolicy = { columnMeasurePolicy(arrangement, alignment) }
        return (policy as (Composer, Int) -> MeasurePolicy)(composer, 0)
    }
}

/** The column's scope. */
object G_2 {
    @JvmField
    val a: ColumnScope = ColumnScopeInstance
}

/** A composed modifier's factory merged by kind; kind 1 pads the content by the window insets. */
class B0_2(private val insets: WindowInsets, private val kind: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        when (kind) {
            1 -> modifier.windowInsetsPadding(insets)
            else -> modifier
        }
}

/**
 * The sheet's drag-handle semantics, merged by kind: kind 2 gives the dismiss action, with its
 * label, that runs onDismiss.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun x_2(
    sheetState: Any?, collapseLabel: Any?, dismissLabel: Any?, expandLabel: Any?, onDismiss: Any?, scope: Any?, kind: Int,
): (SemanticsPropertyReceiver) -> Unit = { receiver ->
    receiver.dismiss(dismissLabel as String?) {
        (onDismiss as () -> Any?)()
        true
    }
}
