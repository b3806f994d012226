package empty

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A message where there is nothing to show, for compiled code that passes the composer itself. */
object EmptyView {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(message: String, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        val content: @Composable () -> Unit = {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(message) }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
