// compose-ui's Alignment and modifier materializing under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias Alignment = androidx.compose.ui.Alignment

object ModifierMaterializer {
    /** Composer.materialize: the modifier with its composed parts resolved in this composition. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
