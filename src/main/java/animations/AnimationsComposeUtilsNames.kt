// animation-core's animate*AsState and the remembered coroutine scope, under the names that compiled
// code (app1001/ui/compose/ComposeUtils.kt) uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animations

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import lambdas.callComposable

object AnimateAsState {
    /** animateDpAsState(targetValue, animationSpec, label); a set bit in [defaults] keeps the default spec. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun animateDpAsState(targetValue: Float, animationSpec: Any?, label: String, composer: Composer, changed: Int, defaults: Int): State<Dp> =
        callComposable(composer) {
            if (defaults and 2 == 0 && animationSpec != null) {
                animateDpAsState(targetValue.dp, animationSpec as AnimationSpec<Dp>, label)
            } else {
                animateDpAsState(targetValue.dp, label = label)
            }
        }
}

object ScopeRemember {
    /** rememberCoroutineScope's slot: remembers a canceller for [scope], which ends it when it leaves the composition. */
    @JvmStatic
    fun remember(scope: CoroutineScope, composer: Composer): Any {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
    }
}
