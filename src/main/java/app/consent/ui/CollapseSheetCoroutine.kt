/*
 * Runs sheetState.b as one suspending step and, once it has finished, calls onVisibleChange with
 * false. create copies both captured values into a new instance per launch, and invoke starts that
 * instance right away.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.consent.ui

import Kb.s0
import T.b
import me.a

/**
 * Coroutine body that suspends on the sheet state action and then reports the sheet as no longer visible.
 */
class CollapseSheetCoroutine(
    val sheetState: T.r0_2,
    val onVisibleChange: Ae.k_2<Any?, Any?>,
    completion: qe.e_2<Any?>?
) : se.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: qe.e_2<Any?>?): qe.e_2<Any?> {
        return CollapseSheetCoroutine(sheetState, onVisibleChange, completion)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as qe.e_2<Any?>?) as CollapseSheetCoroutine).invokeSuspend(me.B_2.a)
    }

    /**
     * A label other than 0 or 1 means resume came without a proper start, and the method throws
     * IllegalStateException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = re.a_2.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Kb.a_2.s0(result)
        } else {
            Kb.a_2.s0(result)
            this.label = 1
            if (sheetState.b(this) == suspended) {
                return suspended
            }
        }
        // Reached only after b has returned, either directly or through a resume in state 1. The
        // callback therefore never receives false while the sheet action is still pending.
        onVisibleChange.invoke(false)
        return me.B_2.a
    }
}
