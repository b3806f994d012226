package cast

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The cast state that the detail screens read: null until a cast session reports one. */
class CastViewModel : ViewModel() {
    val castStateFlow: StateFlow<Int?> = MutableStateFlow(null)
}
