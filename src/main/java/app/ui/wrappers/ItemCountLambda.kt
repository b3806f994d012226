/*
 * Returns the size of a Q's d collection, using one shared instance.
 */
package app.ui.wrappers

import jf.Q
import kotlin.jvm.internal.Lambda

class ItemCountLambda(arity: Int) : Lambda<Int>(arity), (Q) -> Int {
    override fun invoke(p1: Q): Int {
        return p1.d.size
    }

    companion object {
        @JvmField
        val INSTANCE = ItemCountLambda(1)
    }
}
