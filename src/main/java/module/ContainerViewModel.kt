/*
 * Holds one item state flow per container in list order, a ui state flow, and an Int flow from
 * settings. Construction marks every container as loading. It then launches one fetch per
 * container at offset 0, plus the job that combines all item flows, all in viewModelScope.
 */
package module

import androidx.lifecycle.viewModelScope

import app1001.common.domain.model.cms.Container

import base.BaseViewModel

import config.ContainerSettings

import items.ContainerItemsState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import repository.ContainerRepository

import uistate.ContainerUiState

class ContainerViewModel(
    val containers: List<Container>,
    val repository: ContainerRepository,
    settings: ContainerSettings,
) : BaseViewModel<ContainerUiState, Nothing>() {
    /**
     * Starts with settings.current(), and later values come from settings.updates.
     */
    val combinedState: StateFlow<Int> =
        settings.updates.stateIn(viewModelScope, Wf.h0_2.a, settings.current())

    /**
     * Equal containers collapse into one key, so a list that repeats a container yields fewer
     * flows than entries.
     */
    val itemsByContainer: LinkedHashMap<Container, MutableStateFlow<ContainerItemsState>> =
        LinkedHashMap(containers.associateWith { container ->
            MutableStateFlow(ContainerItemsState(container, container.template, 0, 508))
        })

    val stateByContainer: LinkedHashMap<Container, StateFlow<ContainerItemsState>> =
        itemsByContainer.mapValuesTo(LinkedHashMap()) { it.value.asStateFlow() }

    val uiState: MutableStateFlow<ContainerUiState> = MutableStateFlow(ContainerUiState.DEFAULT)

    init {
        // Mark every container as loading before the first fetch.
        for (entry in itemsByContainer.entries) {
            val itemsFlow = itemsByContainer[entry.key]
            if (itemsFlow != null) {
                var value: ContainerItemsState
                // The compareAndSet loop rereads and retries if the value changed between read and
                // write, so a concurrent update is not overwritten.
                do {
                    value = itemsFlow.value
                } while (!itemsFlow.compareAndSet(
                        value,
                        ContainerItemsState.copyWith(value, emptyList<Any?>(), true, false, 0, false, 0, 483)
                    )
                )
            }
        }
        // Fetches are launched only after the loop above has marked every container as loading.
        for (entry in itemsByContainer.entries) {
            val container = entry.key
            viewModelScope.launch {
                FetchContainerCoroutine(this@ContainerViewModel, container, 0).fetchContainer()
            }
        }
        viewModelScope.launch {
            FetchContainersCoroutine(this@ContainerViewModel).fetchContainers()
        }
    }

    override fun mutableState(): MutableStateFlow<ContainerUiState> {
        return uiState
    }
}
