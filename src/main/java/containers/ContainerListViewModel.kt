package containers

import androidx.lifecycle.ViewModel
import app1001.common.domain.model.cms.Container
import kotlinx.coroutines.flow.MutableStateFlow
import ui.LoadingState

/** A page's container list: its containers and the loading summary that EventCollector kind 9 writes. */
class ContainerListViewModel(val containers: List<Container>) : ViewModel() {
    val uiState = MutableStateFlow<LoadingState?>(null)
}
