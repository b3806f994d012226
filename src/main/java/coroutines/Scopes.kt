package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines.coroutineScope for compiled code that hands the block as a plain Function2(scope, continuation). */
object Scopes {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun coroutineScope(block: Function2<*, *, *>): Any? = kotlinx.coroutines.coroutineScope {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            (block as (CoroutineScope, Continuation<Any?>) -> Any?)(this, continuation)
        }
    }
}
