package V0

import androidx.compose.ui.text.font.FontWeight

/** FontWeight under its shrunk name; `A_2.d` is the bold weight. */
typealias A_2 = FontWeight

val FontWeight.Companion.d: FontWeight get() = FontWeight.Bold

/**
 * One-argument functions merged by kind: kind 14 hands the form's new text to its actions, kind 16
 * the options screen's selected item.
 */
class p_2(private val actions: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            14 -> (actions as actions.FormActions).onChange(argument as String)
            16 -> (actions as choices.OptionsActions).select(argument as String)
        }
        return Unit
    }
}
