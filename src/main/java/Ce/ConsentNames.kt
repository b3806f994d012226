package Ce

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import kotlin.math.roundToInt

/** Material3's own strings (the sheet's accessibility labels), read by their resource id. */
object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun F(composer: Composer, id: Int): String {
        val text: @Composable () -> String = { stringResource(id) }
        return (text as (Composer, Int) -> String)(composer, 0)
    }

    /** kotlin.math's roundToInt (app/replay/ActionInvoker.kt kind 13). */
    @JvmStatic
    fun O(value: Float): Int = value.roundToInt()

    /** The receiver of a selection's events (app/replay/ActionInvoker.kt kinds 14-15). */
    @JvmStatic
    fun n(): Any = D4.e_2
}
