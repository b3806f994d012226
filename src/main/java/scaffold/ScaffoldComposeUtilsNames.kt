// Material's Scaffold and lifecycle-viewmodel-compose's viewModel under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses.
package scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import lambdas.callComposable
import lambdas.composableAs

object ScaffoldKt {
    /**
     * Scaffold with the slots that compiled code fills: a set bit in [defaults] leaves that slot at
     * Scaffold's default. The list screens give only the top bar and the content.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Scaffold(
        modifier: Modifier?, scaffoldState: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerShape: Any?, drawerElevation: Float, drawerBackgroundColor: Long,
        drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long, content: Any,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = callComposable(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        Scaffold(
            modifier = if (given(0) && modifier != null) modifier else Modifier,
            topBar = if (given(2) && topBar != null) composableAs<@Composable () -> Unit>(topBar) else ({}),
            bottomBar = if (given(3) && bottomBar != null) composableAs<@Composable () -> Unit>(bottomBar) else ({}),
            floatingActionButton = if (given(5) && floatingActionButton != null) composableAs<@Composable () -> Unit>(floatingActionButton) else ({}),
            content = composableAs<@Composable (PaddingValues) -> Unit>(content),
        )
    }
}

object ViewModels {
    /** viewModel(modelClass, owner, factory): the owner's view model of that class, made by [factory] when given. */
    @JvmStatic
    fun viewModel(modelClass: Class<out ViewModel>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, composer: Composer): ViewModel =
        callComposable(composer) { viewModel(modelClass, owner, null, factory) }
}
