package trailer

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app1001.common.domain.model.Movie

/** The trailer tab: a button that starts the movie's trailer from [source], with the composer passed in as compiled code calls it. */
object TrailerSection {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun show(movie: Movie, source: () -> Unit, modifier: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { TextButton(source) { Text("Play trailer") } }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
