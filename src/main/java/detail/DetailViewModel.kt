package detail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The detail screen's view model: its one-off events, collected by ui/CollectFlowSuspend.kt. */
class DetailViewModel : ViewModel() {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
}
