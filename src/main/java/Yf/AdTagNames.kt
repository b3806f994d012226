@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Yf

import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' thread-context elements of a context under their shrunk name (AdTagCollector kind 9). */
object a_2 {
    fun m(context: CoroutineContext): Any = kotlinx.coroutines.internal.threadContextElements(context)
}
