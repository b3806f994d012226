/*
 * Runs sheetState.b as the single suspending step of a coroutine and then completes with me.B_2.a.
 * create copies the captured sheet state into a fresh instance for each launch, and invoke builds
 * that instance and starts it at once.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.consent.ui

import Kb.s0
import T.b
import me.a

/**
 * Coroutine body that suspends on the sheet state action.
 */
class ExpandSheetCoroutine(
    val sheetState: T.r0_2,
    completion: qe.e_2<Any?>?
) : se.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: qe.e_2<Any?>?): qe.e_2<Any?> {
        return ExpandSheetCoroutine(sheetState, completion)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as qe.e_2<Any?>?) as ExpandSheetCoroutine).invokeSuspend(me.B_2.a)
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
            // label is set to 1 before calling b. If b suspends, the resume then enters the
            // state-1 branch and returns instead of calling b a second time.
            if (sheetState.b(this) == suspended) {
                return suspended
            }
        }
        return me.B_2.a
    }
}
