package app.options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.OptionItem
import app.player3.ActionCallback
import app.player3.ActionFunction

/** The player's options panel (ControlsSectionLambda's options kind). */
object OptionComposables {
    /**
     * The title and four choices, the one at [position] marked: a click on a choice hands it to
     * onSelect, a click on the title to onClose. onChange is the panel's value callback, which
     * none of its rows calls.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun OptionsPanel(
        modifier: Modifier,
        title: String,
        first: OptionItem,
        second: OptionItem,
        third: OptionItem,
        fourth: OptionItem,
        onClose: ActionCallback,
        onSelect: ActionFunction,
        onChange: ActionFunction,
        position: Int,
    ) {
        Column(modifier.padding(8.dp)) {
            Text(title, color = Color.White, modifier = Modifier.clickable { onClose() }.padding(8.dp))
            listOf(first, second, third, fourth).forEachIndexed { index, item ->
                Text(
                    (if (index == position) "✓ " else "") + item.label,
                    color = Color.White,
                    modifier = Modifier.clickable { onSelect(item) }.padding(8.dp),
                )
            }
        }
    }
}
