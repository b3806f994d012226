package Ce

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** Material3's own strings (the sheet's accessibility labels), read by their resource id. */
object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun F(composer: Composer, id: Int): String {
        val text: @Composable () -> String = { stringResource(id) }
        return (text as (Composer, Int) -> String)(composer, 0)
    }
}
