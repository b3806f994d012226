/*
 * Performs the same animated page scroll as scrollPagerToPage, suspending the caller until the
 * pager settles on index.
 */
package show.detail

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
public suspend fun scrollPagerToPageAlt(pagerState: PagerState, index: Int) {
    return pagerState.animateScrollToPage(index)
}
