/*
 * Picks its behavior by caseIndex, fixed at construction, and the companion keeps one shared
 * instance per case. Case 0 posts work to the argument's handler, and the other cases only cast
 * the argument.
 */
package app.ui.callbacks

import F0.W_2
import O0.v_2
import android.view.View
import kotlin.jvm.internal.Lambda

class DispatchCallback(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    companion object {
        @JvmField
        val postHandler = DispatchCallback(1, 0)

        @JvmField
        val layoutScope = DispatchCallback(1, 1)

        @JvmField
        val dataScope = DispatchCallback(1, 2)

        @JvmField
        val viewScope = DispatchCallback(1, 3)
    }

    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = p as i_2
                it.getHandler()
                    .post(com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(it.n, 6))
            }

            1 -> p as W_2?

            2 -> p as v_2?

            else -> p as View?
        }
        // Every case yields Unit, so callers never get a value back.
        return Unit
    }
}
