/*
 * Scrolls the pager, with animation, to the page at type's position in tabs.
 */
package show.detail

import app1001.common.domain.model.ContentDetailsTabType
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
public suspend fun scrollPagerToTab(
    pagerState: PagerState,
    tabs: List<ContentDetailsTabType>,
    type: ContentDetailsTabType
): Unit {
    // indexOf gives -1 when type is not in tabs, and that value is passed on unchanged.
    val index = tabs.indexOf(type)
    return pagerState.animateScrollToPage(index)
}
