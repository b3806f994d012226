/*
 * Re-invokes one of two composables with stored arguments: caseIndex 0 calls P.S1_2.b, and any
 * other value calls T.i0_2.a, each with the same padding, flags, colors and modifier. The two
 * public constructors differ only in argument order and in the case they select.
 */
package app.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class SpacedContentLambda private constructor(
    private val caseIndex: Int,
    private val paddingValue: Float,
    private val modifier: Modifier,
    private val color: Long,
    private val backgroundColor: Long,
    private val flags: Int,
    private val changedFlags: Int
) : Function2<Any?, Any?, Any?> {

    constructor(
        paddingValue: Float,
        modifier: Modifier,
        color: Long,
        backgroundColor: Long,
        flags: Int,
        changedFlags: Int
    ) : this(0, paddingValue, modifier, color, backgroundColor, flags, changedFlags)

    constructor(
        modifier: Modifier,
        color: Long,
        paddingValue: Float,
        backgroundColor: Long,
        flags: Int,
        changedFlags: Int
    ) : this(1, paddingValue, modifier, color, backgroundColor, flags, changedFlags)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The changed argument of invoke is ignored, and bit 0 is forced on in the stored flags
        // before W.d_2.a0 is called, so 6 becomes 7 and 7 stays 7.
        val updatedChanged = W.d_2.a0(changedFlags or 1)
        when (this.caseIndex) {
            0 -> P.S1_2.b(this.paddingValue, this.flags, updatedChanged, this.color, this.backgroundColor, composer, this.modifier)
            else -> T.i0_2.a(this.paddingValue, this.flags, updatedChanged, this.color, this.backgroundColor, composer, this.modifier)
        }
        return Unit
    }
}
