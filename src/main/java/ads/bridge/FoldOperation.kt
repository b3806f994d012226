/*
 * Runs one step of a fold over coroutine contexts as a plain function object, with the mode fixed
 * when it is built. The file-level suppression lets it build the standard library's internal
 * CombinedContext directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads.bridge

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// `type` picks the operation: 0 returns the codec list, 1 joins context elements into text,
// anything else adds an element to a context while keeping the interceptor last
internal class FoldOperation(private val type: Int) : (Any?, Any?) -> Any? {
    override fun invoke(acc: Any?, element: Any?): Any? {
        when (type) {
            0 -> return element as List<*>
            1 -> {
                val text = acc as String
                val element1 = element as CoroutineContext.Element
                // Mode 1 puts a comma and space between elements but none before the first, so
                // folding A then B from empty text gives "A, B".
                return if (text.isEmpty()) element1.toString() else "$text, $element1"
            }
        }
        val context = acc as CoroutineContext
        val element1 = element as CoroutineContext.Element
        // Removing any element with the same key first means the new element replaces it rather
        // than sitting beside it.
        val minusKey =
            context.minusKey(
                element1.key
            )
        return if (minusKey === EmptyCoroutineContext) element1 else {
            // An interceptor is taken out and added back last, so adding Name to Job plus
            // Dispatcher gives ((Job, Name), Dispatcher).
            val interceptor = minusKey[ContinuationInterceptor]
            if (interceptor == null)
                CombinedContext(
                    minusKey,
                    element1
                ) else {
                val left = minusKey.minusKey(
                    ContinuationInterceptor
                )
                if (left === EmptyCoroutineContext) CombinedContext(
                    element1,
                    interceptor
                ) else CombinedContext(
                    CombinedContext(
                        left,
                        element1
                    ),
                    interceptor
                )
            }
        }
    }
}
