/*
 * Lets compiled callers that pass their own composer and default mask call LazyColumn. g resolves
 * each of its first eight parameters either to the value passed or to LazyColumn's own default. A
 * null argument also falls back to the default. g then wraps the call in a composable lambda and
 * invokes that lambda directly with the caller's composer and zero change flags.
 */
package yb

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** LazyColumn under its shrunk name, for compiled code that passes the composer and default mask itself. */
object f_2 {
    /** A set bit i of [defaults] keeps LazyColumn's default for its parameter i (the first eight). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues?,
        reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        content: (LazyListScope) -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        defaults: Int,
    ) {
        // Example: with defaults = 0x10 and reverseLayout true, the arrangement becomes Bottom.
        // With 0x18 the reverse flag is dropped, so it becomes Top. With bit 0x80 set, scrolling
        // stays enabled whatever is passed. The cast below works because the Compose compiler
        // gives a parameterless composable lambda the shape (Composer, Int) -> Unit.
        val column: @Composable () -> Unit = {
            LazyColumn(
                modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                state = if (defaults and 2 != 0 || state == null) rememberLazyListState() else state,
                contentPadding = if (defaults and 4 != 0 || contentPadding == null) PaddingValues() else contentPadding,
                reverseLayout = defaults and 8 == 0 && reverseLayout,
                verticalArrangement = if (defaults and 0x10 != 0 || verticalArrangement == null) (if (defaults and 8 == 0 && reverseLayout) Arrangement.Bottom else Arrangement.Top) else verticalArrangement,
                horizontalAlignment = if (defaults and 0x20 != 0 || horizontalAlignment == null) Alignment.Start else horizontalAlignment,
                flingBehavior = if (defaults and 0x40 != 0 || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
                userScrollEnabled = defaults and 0x80 != 0 || userScrollEnabled,
                content = content,
            )
        }
        (column as (Composer, Int) -> Unit)(composer, 0)
    }
}
