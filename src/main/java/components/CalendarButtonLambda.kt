package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/** The guide top bar's calendar button (kind 12): shows the date in view; a click opens the calendar. */
class CalendarButtonLambda(private val kind: Int, private val onClick: () -> Unit, private val date: LocalDate) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(date.toString(), Modifier.clickable(onClick = onClick).padding(8.dp))
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
