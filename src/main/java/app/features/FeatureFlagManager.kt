package app.features

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's feature flags by name, which the main screen collects (app/main/navigation/MainNavGraph.kt);
 * a flag that is not set is off.
 */
class FeatureFlagManager(initial: Map<String, Boolean> = emptyMap()) {
    private val state = MutableStateFlow(initial)

    val flags: StateFlow<Map<String, Boolean>> = state.asStateFlow()
}
