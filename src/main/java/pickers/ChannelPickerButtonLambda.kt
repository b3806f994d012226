/*
 * Shows a clickable "Channels" label as a compiled composable lambda. The lambda takes a Composer
 * and changed flags, and it runs the label's content on that composer.
 */
package pickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The guide top bar's channel-picker button: a click shows or hides the channel picker. */
class ChannelPickerButtonLambda(private val onClick: () -> Unit, private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The @Composable body is cast to its compiled two-argument form so it runs on the given
        // composer, with 0 as its changed flags.
        val content: @Composable () -> Unit = {
            Text("Channels", Modifier.clickable(onClick = onClick).padding(8.dp))
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
