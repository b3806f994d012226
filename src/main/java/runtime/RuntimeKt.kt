// Compose runtime's state, effect and node-applier calls under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import lambdas.callComposable
import lambdas.composableAs

typealias MutableFloatState = androidx.compose.runtime.MutableFloatState

typealias MutableState = androidx.compose.runtime.MutableState<Any?>

typealias State = androidx.compose.runtime.State<Any?>

typealias ProvidedValue = androidx.compose.runtime.ProvidedValue<*>

/** rememberCoroutineScope's remembered holder: cancels its scope when it leaves the composition. */
internal typealias ScopeCanceller = androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller

/** SnapshotStateKt's policies. */
object StatePolicies {
    @JvmField
    val structuralEquality: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** The runtime's top-level functions, as compiled code calls them with the composer passed in. */
object RuntimeKt {
    @JvmStatic
    fun mutableFloatStateOf(value: Float): MutableFloatState = androidx.compose.runtime.mutableFloatStateOf(value)

    @JvmStatic
    fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState =
        androidx.compose.runtime.mutableStateOf(value, policy)

    /** Updater.set: applies [block] with [value] to the current node when inserting or when the value changed. */
    @JvmStatic
    fun <N, V> setNodeProperty(composer: Composer, value: V, block: Function2<N, V, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** The scope that rememberCoroutineScope hands out, bound to the composition's coroutine context. */
    @JvmStatic
    fun createCompositionCoroutineScope(composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composer)

    /** LaunchedEffect(key, block): runs [block] in the composition, restarting it when [key] changes. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun LaunchedEffect(composer: Composer, key: Any?, block: Function2<Any?, Any?, Any?>) =
        callComposable(composer) { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }

    /** CompositionLocalProvider(values, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun CompositionLocalProvider(values: Array<ProvidedValue?>, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        val provided = values.requireNoNulls()
        callComposable(composer) {
            CompositionLocalProvider(*provided, content = composableAs<@androidx.compose.runtime.Composable () -> Unit>(content))
        }
    }
}

/**
 * A merged lambda that writes a value into a state: kind 2 is the ads slider's onValueChange, which
 * stores the slider position in its remembered MutableFloatState.
 */
class StateSetterLambda(private val state: Any?, private val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        when (kind) {
            2 -> (state as MutableFloatState).floatValue = value
        }
    }
}
