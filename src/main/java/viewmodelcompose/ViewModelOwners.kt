// LocalViewModelStoreOwner.current under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package viewmodelcompose

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import lambdas.callComposable

object ViewModelOwners {
    /** The composition's ViewModelStoreOwner, or null when none is provided. */
    @JvmStatic
    fun current(composer: Composer): ViewModelStoreOwner? = callComposable(composer) { LocalViewModelStoreOwner.current }
}
