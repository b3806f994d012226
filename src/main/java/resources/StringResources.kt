// compose-ui's stringResource under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import lambdas.callComposable

object StringResources {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun stringResource(id: Int, composer: Composer, changed: Int): String = callComposable(composer) { stringResource(id) }
}
