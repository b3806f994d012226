package se

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The suspend-lambda base under its shrunk name, for compiled coroutine bodies (the consent sheet
 * operations): [create] binds a fresh instance to its completion, [invokeSuspend] runs one step and
 * returns COROUTINE_SUSPENDED or the result. A resumption runs the next step and, once the body is
 * done, resumes the completion.
 */
abstract class i_2(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    /** A failed resumption as invokeSuspend receives it; Kb.a_2.s0 rethrows it. */
    class Failure(@JvmField val exception: Throwable)

    override val context: CoroutineContext get() = completion!!.context

    abstract fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, { Failure(it) }))
            if (value === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
