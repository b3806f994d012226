package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * A program card's text slots: kind 4 the time, 5 the title (bold, one line), 6 the description
 * (two lines); a null text leaves the slot empty.
 */
class TextSlot(private val text: String?, private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (text != null) {
                when (kind) {
                    4 -> Text(text, fontSize = 12.sp)
                    5 -> Text(text, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    else -> Text(text, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
