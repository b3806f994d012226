package programs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * The guide's fixed slots: the date tabs' indicator and divider (none: a selected tab shows by
 * its own background), and the program card placeholder's slots, plain boxes in the divider colour
 * where the card's time, thumbnail, texts, logo and progress go.
 */
@Suppress("UNCHECKED_CAST")
object ProgramSlots {
    @JvmField
    val indicator: (List<TabPosition>, Composer, Int) -> Unit = tabSlot { }

    @JvmField
    val divider: (Composer, Int) -> Unit = slot { }

    @JvmField
    val placeholderTime: (Composer, Int) -> Unit = slot { Shape(Modifier.size(width = 80.dp, height = 12.dp)) }

    @JvmField
    val placeholderThumbnail: (Composer, Int) -> Unit = slot { Shape(Modifier.fillMaxSize()) }

    @JvmField
    val placeholderTitle: (Composer, Int) -> Unit = slot { Shape(Modifier.fillMaxWidth().height(14.dp)) }

    @JvmField
    val placeholderSubtitle: (Composer, Int) -> Unit = slot { Shape(Modifier.width(120.dp).height(12.dp)) }

    @JvmField
    val placeholderLogo: (Composer, Int) -> Unit = slot { Shape(Modifier.fillMaxSize()) }

    @JvmField
    val placeholderProgress: (Composer, Int) -> Unit = slot { Shape(Modifier.fillMaxWidth().height(2.dp)) }

    // An unchecked cast to a type parameter: Kotlin's `as` onto a function type checks the arity,
    // and the runtime's composable lambda answers 2 whatever its parameters.
    private fun <T> tabSlot(content: @Composable (List<TabPosition>) -> Unit): T = content as T

    private fun slot(content: @Composable () -> Unit): (Composer, Int) -> Unit = content as (Composer, Int) -> Unit

    @Composable
    private fun Shape(modifier: Modifier) {
        Box(modifier.background(LocalAppColors.current.dividerColor))
    }
}
