/*
 * Animates the pager to the given page index, suspending until the scroll animation finishes.
 */
package show.detail

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
public suspend fun scrollPagerToPage(pagerState: PagerState, index: Int) {
    return pagerState.animateScrollToPage(index)
}
