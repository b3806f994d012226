// foundation-layout's classes and calls under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses, and the layout lambdas that it builds.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import lambdas.ComposableLambda
import lambdas.callComposable
import lambdas.composableAs

typealias Arrangement = androidx.compose.foundation.layout.Arrangement

/** BoxKt */
object BoxKt {
    @JvmStatic
    fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

/** ColumnKt */
object ColumnKt {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun columnMeasurePolicy(
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = callComposable(composer) {
        androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment)
    }
}

/** RowKt */
object RowKt {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rowMeasurePolicy(
        horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = callComposable(composer) {
        androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment)
    }
}

/** ColumnScope.weight, as compiled code calls it on ColumnScopeInstance with fill left at true. */
object ColumnWeights {
    @JvmStatic
    fun weight(modifier: Modifier, weight: Float): Modifier = with(ColumnScopeInstance) { modifier.weight(weight) }
}

/** RowScopeInstance: the RowScope that compiled Row bodies use. */
class RowScopeInstance private constructor() {
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier =
        androidx.compose.foundation.layout.RowScopeInstance.run { modifier.weight(weight, fill) }

    fun align(modifier: Modifier, alignment: Alignment.Vertical): Modifier =
        androidx.compose.foundation.layout.RowScopeInstance.run { modifier.align(alignment) }

    companion object {
        @JvmField
        val INSTANCE = RowScopeInstance()
    }
}

/** Spacer and the top bar's window-inset padding. */
object LayoutHelpers {
    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) = callComposable(composer) { Spacer(modifier) }

    /** The list top bar's inset padding: it stays below the status bar. */
    @JvmStatic
    fun insetsPadding(modifier: Modifier): Modifier = modifier.statusBarsPadding()
}

/** PaddingValues(start, top, end, bottom), with the sizes in dp. */
fun PaddingValuesImpl(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/**
 * The lazy-list content of ComposeUtils.ProgramList (kind 25): one item per program, each inset by
 * the list's padding and drawn by the item content (a LazyItemScope body taking the program).
 */
class ListContentLambda(
    private val items: List<*>,
    private val kind: Int,
    private val itemContent: ComposableLambda,
    private val padding: PaddingValues,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            25 -> {
                val content = composableAs<@Composable LazyItemScope.(Any?) -> Unit>(itemContent)
                scope.items(items.size) { index ->
                    val itemScope = this
                    Box(Modifier.padding(padding)) { itemScope.content(items[index]) }
                }
            }
        }
    }
}

/**
 * A composable slot with one value: kind 27 is ProgramCard's progress slot, a progress bar for the
 * program's elapsed fraction, or nothing when there is none.
 */
class ValueLambda(private val value: Any?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            27 -> {
                val progress = value as Float?
                if (progress != null) {
                    callComposable(composer) { LinearProgressIndicator(progress = { progress }) }
                }
            }
        }
    }
}

/**
 * An overlay's content with one callback: kind 14 is the player's action prompt (the skip button),
 * which hands the click to onAction.
 */
class ContentLambda(private val callback: Any, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            14 -> callComposable(composer) {
                @Suppress("UNCHECKED_CAST")
                TextButton(onClick = { (callback as () -> Unit)() }) { Text("Skip") }
            }
        }
    }
}
