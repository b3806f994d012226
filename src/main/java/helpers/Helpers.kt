package helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** Small helpers that ComposeUtils calls: ASCII case tests for property names, and collectAsState with a given composer. */
object Helpers {
    /** True when the character at [index] is an ASCII upper-case letter. */
    @JvmStatic
    fun isUpperCaseCharAt(index: Int, text: String): Boolean = text[index] in 'A'..'Z'

    /** Lower-cases ASCII letters only, whatever the default locale. */
    @JvmStatic
    fun toLowerCaseAsciiOnly(text: String): String =
        buildString(text.length) { text.forEach { append(if (it in 'A'..'Z') it + ('a' - 'A') else it) } }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> {
        val collect: @Composable () -> State<T> = { flow.collectAsState() }
        return (collect as (Composer, Int) -> State<T>)(composer, 0)
    }
}
