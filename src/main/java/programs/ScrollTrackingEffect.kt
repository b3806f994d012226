package programs

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/** The guide's effect keyed on the pager's scrolling: records whether the user is scrolling it. */
class ScrollTrackingEffect(
    private val pagerState: ScrollableState,
    private val isUserScrolling: MutableState<*>,
    private val completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (isUserScrolling as MutableState<Any?>).value = pagerState.isScrollInProgress
        return Unit
    }
}
