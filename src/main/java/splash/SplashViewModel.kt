package splash

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The splash plays the animation at animationUrl when there is one, and a plain view otherwise.
 */
data class SplashState(
    val animationUrl: String = "",
) {
    val isLottieVisible: Boolean get() = animationUrl.isNotEmpty()
}

sealed interface SplashEvent {
    data object AnimationCompleted : SplashEvent
    data object ContentCompleted : SplashEvent
}

class SplashViewModel : ViewModel() {
    val uiState: StateFlow<SplashState> = MutableStateFlow(SplashState())

    private val completions = Channel<SplashEvent>(Channel.CONFLATED)

    /** Emits once the splash has finished, whichever way it was shown. */
    val events: Flow<SplashEvent> = completions.receiveAsFlow()

    fun processEvent(event: SplashEvent) {
        completions.trySend(event)
    }
}
