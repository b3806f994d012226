package platform

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Lambda

/** The software keyboard, when the window has one. */
typealias KeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController?

/**
 * One-argument lambdas that write a Boolean state of the phone sign-in form, the kind picking the
 * body: 7 keeps whether the phone field has focus (from its FocusState); 8 opens or closes the
 * country list with the Boolean it is given.
 */
class StateLambda(val state: MutableState<Boolean>, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> state.value = (p1 as FocusState).isFocused
            8 -> state.value = p1 as Boolean
        }
        return Unit
    }
}
