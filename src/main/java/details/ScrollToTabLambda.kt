package details

import app1001.common.domain.model.ContentDetailsTabType
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A click on a details tab, launched: the pager scrolls to that tab's page (none when the tab is not shown). */
@OptIn(ExperimentalPagerApi::class)
class ScrollToTabLambda(
    private val state: PagerState?,
    private val tabs: List<*>?,
    private val type: ContentDetailsTabType?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend () -> Unit = {
            val page = tabs.orEmpty().indexOf(type)
            if (state != null && page >= 0) state.animateScrollToPage(page)
        }
        return body.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
