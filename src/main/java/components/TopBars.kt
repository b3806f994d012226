package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * The app's top bars for compiled code that passes the composer itself. Slots are the compiled
 * (Composer, Int) lambdas; a set bit in defaults leaves the argument at that position at its default
 * (colours: the app background and white).
 */
object TopBars {
    /** Navigation icon, then the title, then the actions at the end. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun TopBar(
        modifier: Modifier, containerColor: Long, contentColor: Long, navigationIcon: Any?, title: String, actions: Any?,
        titleStyle: Any?, elevation: Float, titleColor: Long, composer: Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            Bar(modifier, color(containerColor, defaults and 2, LocalAppColors.current.background), color(contentColor, defaults and 4, Color.White)) {
                Slot(navigationIcon)
                Text(title, Modifier.weight(1f).padding(horizontal = 8.dp))
                Slot(actions)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Navigation icon at the start, the title in the middle, the actions at the end. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun CenteredTopBar(
        modifier: Modifier, containerColor: Long, contentColor: Long, navigationIcon: Any?, title: Any?, actions: Any?,
        elevation: Float, composer: Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            Bar(modifier, color(containerColor, defaults and 2, LocalAppColors.current.background), color(contentColor, defaults and 4, Color.White)) {
                Slot(navigationIcon)
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { Slot(title) }
                Slot(actions)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun color(value: Long, omitted: Int, default: Color) = if (omitted != 0) default else Color(value.toULong())

    @Composable
    private fun Bar(modifier: Modifier, background: Color, contentColor: Color, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            Row(modifier.background(background).padding(8.dp), verticalAlignment = Alignment.CenterVertically, content = content)
        }
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun Slot(slot: Any?) {
        if (slot != null) (slot as (Composer, Int) -> Any?)(currentComposer, 0)
    }
}
