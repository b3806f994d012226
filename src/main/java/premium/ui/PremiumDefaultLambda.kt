/*
 * Holds shared no-op callbacks and factories that create a MutableState starting at false or
 * ContentStatus.UNKNOWN, so callers can pass these stored lambdas as defaults instead of writing
 * new ones.
 */
package premium.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app1001.ui.compose.ContentStatus

/**
 * Общие пустые действия и фабрики начальных состояний.
 */
internal object PremiumDefaultLambda {
    val firstEmptyAction: () -> Unit = {}
    val secondEmptyAction: () -> Unit = {}
    val thirdEmptyAction: () -> Unit = {}
    /**
     * Each call to a factory builds a new state object, so two callers never share one state
     * through it.
     */
    val firstFalseState: () -> MutableState<Boolean> =
        { mutableStateOf(false) }
    val secondFalseState: () -> MutableState<Boolean> =
        { mutableStateOf(false) }
    val unknownStatusState: () -> MutableState<ContentStatus> =
        { mutableStateOf(ContentStatus.UNKNOWN) }
    val thirdFalseState: () -> MutableState<Boolean> =
        { mutableStateOf(false) }
    val fourthFalseState: () -> MutableState<Boolean> =
        { mutableStateOf(false) }
}
