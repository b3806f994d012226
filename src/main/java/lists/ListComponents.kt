package lists

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The app's lists, for compiled code that passes the composer itself. */
object ListComponents {
    /**
     * A lazy column: modifier, state, then padding, direction, arrangement, alignment, fling and
     * scrolling (left at their defaults here), and its content; the composer, changed flags and
     * defaults mask follow.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun SelectableList(
        modifier: Modifier, state: LazyListState, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: Function1<*, *>,
        composer: Composer, changed: Int, mask: Int,
    ) {
        val list: @Composable () -> Unit = {
            LazyColumn(modifier, state, userScrollEnabled = if (mask and 128 == 0) userScrollEnabled else true, content = content as LazyListScope.() -> Unit)
        }
        (list as (Composer, Int) -> Unit)(composer, 0)
    }
}
