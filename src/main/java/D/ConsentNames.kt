package D

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** LazyListState under its shrunk name. */
typealias F_2 = LazyListState

/**
 * No-argument actions merged by kind. Kind 3 is the consent sheet's dismiss request: the sheet
 * hides, and once it is hidden onClose hears that the user declined (true).
 */
@OptIn(ExperimentalMaterial3Api::class)
class n_2(private val scope: CoroutineScope, private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            3 -> {
                val sheetState = first as SheetState
                val onClose = second as (Any?) -> Any?
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) onClose(true)
                }
            }
        }
    }
}
