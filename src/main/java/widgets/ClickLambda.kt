package widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app1001.ui.channel.DelayedStateSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * The click lambdas of app/ui/MultiLambda.kt (which can't be built: see the README) that built
 * files construct under this name, p1..p3 in its slots; kind 16 is the phone sign-in form's
 * dial-code selector: it hides the keyboard, then opens the country list 100 ms later.
 */
class ClickLambda(val p1: Any?, val kind: Int, val p2: Any?, val p3: Any?) : Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            16 -> {
                (p1 as SoftwareKeyboardController?)?.hide()
                (p2 as CoroutineScope).launch(block = DelayedStateSetter(p3 as MutableState<Boolean>, null))
            }
        }
        return Unit
    }
}
