package screens

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** What a screen's view model asks its screen to do: go back, or report that it succeeded. */
sealed interface ScreenEvent {
    data object Back : ScreenEvent

    data object Success : ScreenEvent
}

/** The screens' effects, for compiled code that passes the composer itself. */
object ScreenEffects {
    /** Registers the view model, when it observes a lifecycle, with the screen's lifecycle while the screen shows. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun observeLifecycle(viewModel: Any, composer: Composer, changed: Int) {
        val effect: @Composable () -> Unit = {
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            DisposableEffect(lifecycle, viewModel) {
                val observer = viewModel as? DefaultLifecycleObserver
                observer?.let(lifecycle::addObserver)
                onDispose { observer?.let(lifecycle::removeObserver) }
            }
        }
        (effect as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Shows the message, when there is one, once for each new message. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun showMessage(message: String?, composer: Composer, changed: Int, mask: Int) {
        val effect: @Composable () -> Unit = {
            val context = LocalContext.current
            LaunchedEffect(message) {
                if (message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
        (effect as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** A screen's effect as compiled code hands it to LaunchedEffect: a function of the scope and the continuation. */
abstract class EffectStep(private val body: suspend () -> Unit) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
