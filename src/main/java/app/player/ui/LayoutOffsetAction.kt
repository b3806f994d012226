/*
 * Passes source to an F0.W_2 call whose last two arguments depend on caseIndex. Case 0 calls f
 * with 0 and offset. Cases 1 and 2 call d with 0 and the negated offset. Any other case calls d
 * with the negated offset first and 0 second, so an offset of 24 gives -24 and 0.
 */
package app.player.ui

import kotlin.jvm.functions.Function1

class LayoutOffsetAction(
    private val source: F0.X_2,
    private val offset: Int,
    private val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(placementScope: Any?): Any? {
        val placeableScope = placementScope as F0.W_2
        when (this.caseIndex) {
            0 -> {
                F0.W_2.f(placeableScope, this.source, 0, this.offset)
                return Unit
            }
            1, 2 -> {
                val negativeOffset = -this.offset
                F0.W_2.d(placeableScope, this.source, 0, negativeOffset)
                return Unit
            }
            else -> {
                val negativeOffset = -this.offset
                F0.W_2.d(placeableScope, this.source, negativeOffset, 0)
                return Unit
            }
        }
    }
}
