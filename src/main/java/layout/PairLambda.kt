package layout

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

/**
 * Two-argument lambdas of the phone sign-in form (app1001/ui/channel/PhoneLoginForm.kt), the kind
 * picking the body: 17 is the phone field's trailing icon (composer, changed), which clears the
 * field's value through its change handler while it holds text; 18 is the country list's choice
 * (index, country), which keeps the index and hands the country on.
 */
class PairLambda(val kind: Int, val first: Any?, val second: Any?) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            17 -> {
                val value = first as TextFieldValue
                val onChange = second as (Any?) -> Any?
                val content: @Composable () -> Unit = {
                    if (value.text.isNotEmpty()) {
                        IconButton({ onChange(TextFieldValue("")) }) { Icon(Icons.Filled.Clear, "clear") }
                    }
                }
                (content as (Composer, Int) -> Unit)(p1 as Composer, 0)
            }
            18 -> {
                (second as MutableIntState).intValue = (p1 as Number).toInt()
                (first as (Any?) -> Any?).invoke(p2)
            }
        }
        return Unit
    }
}
