package channels

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import channelstate.ChannelGuideState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The guide's channel-page placeholders: shimmer, the loading card. */
object PlaceholderContent {
    val shimmer = Any()
}

/**
 * The channel page's effect (PagerItemContent kind 2), a suspend block keyed on the target page:
 * scrolls the program list to the guide's selected program, if one is selected.
 */
class ScrollToPageEffect(
    private val guideState: MutableState<*>,
    private val listState: LazyListState,
    private val completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspend {
        val selected = (guideState.value as ChannelGuideState).selectedProgramIndex
        if (selected >= 0) listState.scrollToItem(selected)
    }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
