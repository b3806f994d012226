package C

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.IntSize

/** foundation-layout's Box measure policy under its shrunk name. */
object v_2 {
    /**
     * Box's measure policy: children measured within the box's constraints (their minimums too
     * when [propagateMinConstraints]), the box as large as its largest child, each child placed by
     * [alignment].
     */
    @JvmStatic
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val childConstraints = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(childConstraints) }
        val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        layout(width, height) {
            placeables.forEach { placeable ->
                val position = alignment.align(IntSize(placeable.width, placeable.height), IntSize(width, height), layoutDirection)
                placeable.place(position)
            }
        }
    }
}
