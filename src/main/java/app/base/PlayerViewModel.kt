package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import dismissal.DismissEvent

/**
 * A screen's view-model base (app/managesubscription/ManageSubscriptionViewModel.kt): the screen
 * reads [state], and one-off events sent with [sendEvent] reach it once each through [events].
 */
abstract class PlayerViewModel : ViewModel() {
    abstract val state: StateFlow<Any?>

    private val eventChannel = Channel<Any>(Channel.BUFFERED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    protected suspend fun sendEvent(event: Any) = eventChannel.send(event)

    protected fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Asks the screen to hide what it shows for this view model (its dialog), once. */
    fun dismiss(): Job = launch { sendEvent(DismissEvent) }
}
