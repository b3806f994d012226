/*
 * A single-method function whose behaviour is fixed at construction by a numeric kind. Kind 0
 * compares a range against the stored number. Kind 1 pushes that number into a subtitle renderer
 * as its start time, and any other kind pushes it as its end time.
 */
package playlist

import functions.ActionFunction
import range.Range
import subtitles.SubtitleRenderer

/** Applies [value] to the argument in the way selected by [kind]. */
class DispatchFunction(val kind: Int, val value: Double): ActionFunction {
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                // 0 when the range contains the value, 1 when it lies above it, -1 when below
                val range = o as Range
                val target = value
                // With range 2..5, value 3 gives 0, value 1 gives 1 and value 7 gives -1. Both
                // bounds count as inside.
                return if (range.lower <= target && range.upper >= target) 0 else if (range.lower > target) 1 else -1
            }
            1 -> {
                val renderer = o as SubtitleRenderer
                renderer.updateStart(value)
                return Unit
            }
            else -> {
                val renderer = o as SubtitleRenderer
                renderer.updateEnd(value)
                return Unit
            }
        }
    }
}
