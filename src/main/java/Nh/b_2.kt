package Nh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** collectAsState under its shrunk name, for compiled code that passes the composer itself. */
object b_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> F(flow: StateFlow<T>, composer: Composer): State<T> {
        val collect: @Composable () -> State<T> = { flow.collectAsState() }
        return (collect as (Composer, Int) -> State<T>)(composer, 0)
    }
}
