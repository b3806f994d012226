/*
 * Stores the arguments of one CircularProgressIndicator call and repeats it with whatever composer
 * invoke receives. The Int argument of invoke is ignored.
 */
package app.ui.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import indicators.CircularProgressIndicator

class IndicatorContent(
    val modifier: Modifier,
    val strokeWidth: Float,
    val color: Long,
    val style: Int,
    val alpha: Float,
    val painter: d1.e_2?,
    val flags: Int,
    val shadow: Long,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changedFlags gets its lowest bit set before updateChangedFlags, while
        // defaultFlags is passed as stored.
        CircularProgressIndicator(
            modifier,
            strokeWidth,
            color,
            style,
            alpha,
            painter,
            flags,
            shadow,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
