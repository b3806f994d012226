/*
 * Wraps sheetState.b in a coroutine body that suspends once and then finishes with me.B_2.a.
 * create produces a separate instance per launch holding the same sheet state, and invoke creates
 * one and runs it right away.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.consent.ui

import Kb.s0
import T.b
import me.a

/**
 * Coroutine body that suspends on the sheet state action.
 */
class ResetSheetCoroutine(
    val sheetState: T.r0_2,
    completion: qe.e_2<Any?>?
) : se.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: qe.e_2<Any?>?): qe.e_2<Any?> {
        return ResetSheetCoroutine(sheetState, completion)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as qe.e_2<Any?>?) as ResetSheetCoroutine).invokeSuspend(me.B_2.a)
    }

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
            // Because label is already 1 here, resuming after a suspension skips b and goes
            // straight to the final return.
            if (sheetState.b(this) == suspended) {
                return suspended
            }
        }
        return me.B_2.a
    }
}
