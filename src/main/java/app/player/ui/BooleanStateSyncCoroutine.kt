/*
 * Runs a one-shot suspend block that calls B7.a_2.x with owner, newValue and owner.k.k() only when
 * owner.g's value differs from newValue. invoke builds a fresh instance through create and starts
 * it, so each call has its own label. invokeSuspend moves from label 0 to label 1 across a
 * possible suspension. The suppression lets the file call Result.throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class BooleanStateSyncCoroutine(
    private val newValue: Boolean,
    private val owner: P.B_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var label: Int = 0

    /**
     * create copies newValue and owner, so the new instance starts at label 0 regardless of this
     * one's state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BooleanStateSyncCoroutine(
            this@BooleanStateSyncCoroutine.newValue,
            this@BooleanStateSyncCoroutine.owner,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        val invokeScope = create(scope, continuation)
        return (invokeScope as BooleanStateSyncCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                // If g already holds newValue, the block returns Unit at once and label stays 0.
                val currentState = this.owner.g
                val currentValue = currentState.value as Boolean
                if (this.newValue == currentValue) {
                    return Unit
                }
                val state = this.owner
                // label is set to 1 before the call, so a resumption after suspension enters
                // branch 1 and only checks the result.
                this.label = 1
                val result1 = B7.a_2.x(state, this.newValue, state.k.k(), this)
                if (result1 === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> {
                // Any label other than 0 or 1 means the instance was resumed without first being
                // started through invoke.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
