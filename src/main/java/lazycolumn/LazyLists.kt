// foundation's LazyColumn under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package lazycolumn

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lambdas.callComposable

/**
 * The object's one static entry point turns a flat argument list into foundation's LazyColumn. It
 * composes that LazyColumn through callComposable with the composer it is given. The changed flags
 * are not read.
 */
object LazyLists {
    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement,
     * horizontalAlignment, flingBehavior, userScrollEnabled, content); a set bit in [defaults]
     * leaves that argument at LazyColumn's default.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun LazyColumn(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        // given(bit) is true when that bit is clear in defaults, which means the caller supplied
        // the argument. For example, defaults = 9 (bits 0 and 3) makes given(0) and given(3)
        // false, and given(1) true.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // An argument also falls back when it is null: modifier to Modifier, state to a newly
        // remembered LazyListState, and padding to 0 dp. The arrangement follows reverseLayout: a
        // given true reverseLayout with no arrangement gives Bottom, otherwise Top.
        // userScrollEnabled stays true unless bit 7 is clear and the value is false.
        LazyColumn(
            modifier = if (given(0) && modifier != null) modifier else Modifier,
            state = if (given(1) && state != null) state else rememberLazyListState(),
            contentPadding = if (given(2) && contentPadding != null) contentPadding else PaddingValues(0.dp),
            reverseLayout = given(3) && reverseLayout,
            verticalArrangement = if (given(4) && verticalArrangement != null) verticalArrangement else if (given(3) && reverseLayout) Arrangement.Bottom else Arrangement.Top,
            horizontalAlignment = if (given(5) && horizontalAlignment != null) horizontalAlignment else Alignment.Start,
            flingBehavior = if (given(6) && flingBehavior != null) flingBehavior else ScrollableDefaults.flingBehavior(),
            userScrollEnabled = !given(7) || userScrollEnabled,
            content = content,
        )
    }
}
