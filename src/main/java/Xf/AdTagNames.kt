/*
 * kotlinx.coroutines' flow internals under their shrunk names (app/playback/ads/AdTagCollector.kt
 * kinds 6 and 9): c_2.b the marker of "no value yet" and the undispatched emit in another context,
 * G_2 the emit into the downstream collector that it runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Xf

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object c_2 {
    @JvmField
    val b: Any = NULL

    suspend fun b(context: CoroutineContext, value: Any?, countOrElement: Any?, block: G_2) {
        withContextUndispatched(context, value, countOrElement!!, block)
    }
}

class G_2(private val downstream: FlowCollector<Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = downstream.emit(value)
}
