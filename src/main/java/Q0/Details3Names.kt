@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Q0

import androidx.compose.ui.text.ParagraphInfo

/** ParagraphInfo (its members: app/ui/button/MultiStepNames.kt). */
internal typealias o_2 = ParagraphInfo

/** A packed TextRange's parts: e its smaller end, d its larger end, c its length. */
object H_2 {
    private fun start(range: Long) = (range shr 32).toInt()
    private fun end(range: Long) = (range and 0xFFFFFFFFL).toInt()

    fun e(range: Long) = minOf(start(range), end(range))
    fun d(range: Long) = maxOf(start(range), end(range))
    fun c(range: Long) = d(range) - e(range)
}
