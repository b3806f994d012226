/*
 * Draws the app's filled and outlined material3 buttons from a composer passed in by hand. Each
 * function opens a restart group and reads bits of the default mask to choose between a passed
 * value and a material default. It then composes the button into that group and closes it. The
 * start and end calls must stay paired, or the composer's group stack breaks. When Compose
 * restarts the group, it rebuilds the same call from the original arguments.
 */
package controls

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.button.OutlinedTextContent
import app.ui.button.TextButtonContent

/*
 * The app's buttons, as compiled code calls them: their parameters, the composer, the changed
 * flags and the defaults mask (a set bit leaves that parameter at its default). Each restarts
 * through its stored call (TextButtonContent, OutlinedTextContent).
 */

/** The filled button: its title (a spinner while loading), disabled while loading or not enabled. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun TextButton(
    title: String, onClick: () -> Unit, modifier: Modifier, badgeCount: Int?, enabled: Boolean, selected: Boolean,
    loading: Boolean, contentColor: Color?, backgroundColor: Color?, tint: Long, testTag: String, composer: Composer,
    changed: Int, changed1: Int, default: Int,
) {
    val restart = composer.startRestartGroup(-1496211541)
    // Bit 16 set forces enabled to true whatever was passed. For example, default = 16 with
    // enabled = false still gives an enabled button.
    val isEnabled = if (default and 16 == 0) enabled else true
    // Bit 64 set turns loading off. For example, default = 80 (16 + 64) gives an enabled button
    // with no spinner.
    val isLoading = default and 64 == 0 && loading
    // While loading, the button is disabled, so clicks during the spinner never reach onClick. A
    // null colour, or bit 256 set for the background or bit 128 set for the content, falls back to
    // the material default.
    val content: @Composable () -> Unit = {
        val defaults = ButtonDefaults.buttonColors()
        androidx.compose.material3.Button(
            onClick, modifier.testTag(testTag), enabled = isEnabled && !isLoading,
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor.takeIf { default and 256 == 0 } ?: defaults.containerColor,
                contentColor = contentColor.takeIf { default and 128 == 0 } ?: defaults.contentColor,
            ),
        ) {
            if (isLoading) CircularProgressIndicator(Modifier.size(16.dp)) else Text(title)
        }
    }
    (content as (Composer, Int) -> Unit)(restart, 0)
    // endRestartGroup returns null when the group read no state that can invalidate it, and then
    // no restart is registered.
    restart.endRestartGroup()?.updateScope { next, _ ->
        TextButtonContent(
            title, onClick, modifier, badgeCount, enabled, selected, loading, contentColor, backgroundColor, tint, testTag,
            changed, changed1, default,
        ).invoke(next, 0)
    }
}

/** The outlined button: its title (a spinner while loading), disabled while loading or not enabled. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun OutlinedButton(
    title: String, onClick: () -> Unit, testTag: String, modifier: Modifier, enabled: Boolean, selected: Boolean,
    loading: Boolean, containerColor: Long, contentColor: Color, shape: Shape, composer: Composer, changed: Int, default: Int,
) {
    val restart = composer.startRestartGroup(1148260375)
    // The bit 16 and bit 64 rules match the filled button. In addition, bit 512 set replaces the
    // given shape with the material outlined shape.
    val isEnabled = if (default and 16 == 0) enabled else true
    val isLoading = default and 64 == 0 && loading
    val content: @Composable () -> Unit = {
        androidx.compose.material3.OutlinedButton(
            onClick, modifier.testTag(testTag), enabled = isEnabled && !isLoading,
            shape = shape.takeIf { default and 512 == 0 } ?: ButtonDefaults.outlinedShape,
        ) {
            if (isLoading) CircularProgressIndicator(Modifier.size(16.dp)) else Text(title)
        }
    }
    (content as (Composer, Int) -> Unit)(restart, 0)
    restart.endRestartGroup()?.updateScope { next, _ ->
        OutlinedTextContent(
            title, onClick, testTag, modifier, enabled, selected, loading, containerColor, contentColor, shape, changed, default,
        ).invoke(next, 0)
    }
}
