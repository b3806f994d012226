/*
 * Draws a show's detail body as a row of tab titles over a swipeable pager, with one page for each
 * entry in the given tab list. ShowContent remembers one PagerState and shares it with two parts:
 * PagerContent, whose presses scroll the pager and whose markers read its current page, and
 * ShowTabs, which fills only the current page with seasons and episodes or a trailer button. The
 * recommendations list sits below the pager, not inside it, and shows only while that tab is
 * current. The Composed overloads run the same composables with a composer passed in from outside.
 */
package show.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.button.MultiStepLambda
import app1001.common.domain.model.ContentDetailsTabType
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.cms.Container
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Every tab passed in must have an entry here, because PagerContent reads titles with getValue,
 * which throws NoSuchElementException for any other ContentDetailsTabType.
 */
private val tabTitles = mapOf(
    ContentDetailsTabType.EPISODES to "Episodes",
    ContentDetailsTabType.RECOMMENDATIONS to "More like this",
    ContentDetailsTabType.TRAILER to "Trailer",
)

/**
 * The show page's body: its tabs over a pager of pages (ShowTabs), and under the recommendations
 * tab the recommended items, each opening through [onRecommendationsClick].
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ShowContent(
    show: Show,
    tabs: List<ContentDetailsTabType>,
    isFirst: Boolean,
    isLast: Boolean,
    recommendationsContainers: List<Container>,
    season: Season,
    isLoading: Boolean,
    onSeasonSelected: (Season) -> Unit,
    onRecommendationsClick: (Any) -> Unit,
    onClickEpisodePlay: (MediaAsset) -> Unit,
    uiHeight: Int,
    onAction: MultiStepLambda?,
) {
    // The tab row and the pager share this one state, so a tab's index equals its page index; both
    // are built from the same tabs list in the same order.
    val pagerState = rememberPagerState()
    Column(Modifier.fillMaxWidth()) {
        PagerContent(pagerState, tabs, Modifier.fillMaxWidth())
        // The page count follows tabs.size, so an empty tab list gives no pages. A
        // PlayTrailerAction is built only when onAction is non-null.
        HorizontalPager(count = tabs.size, state = pagerState) { page ->
            ShowTabs(
                page == pagerState.currentPage, tabs, pagerState, isFirst, isLast, show, season, onSeasonSelected,
                onRecommendationsClick, onClickEpisodePlay, uiHeight, show.seasons, onAction?.let { PlayTrailerAction(it, show) },
            )
        }
        // getOrNull avoids a throw when the current page is out of range, for example when the
        // tabs shrink from 3 to 2 while page 2 is current; in that case nothing is listed.
        if (tabs.getOrNull(pagerState.currentPage) == ContentDetailsTabType.RECOMMENDATIONS) {
            // The items of all containers are flattened in container order, and each row hands the
            // item itself to onRecommendationsClick.
            recommendationsContainers.flatMap { it.items }.forEach { item ->
                Text(item.title, Modifier.fillMaxWidth().clickable { onRecommendationsClick(item) }.padding(8.dp))
            }
        }
    }
}

/** One page of the show's pager, drawn while it is the current one: seasons and episodes, or the trailer button. */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ShowTabs(
    isCurrentPage: Boolean,
    tabs: List<ContentDetailsTabType>,
    pagerState: PagerState,
    isFirst: Boolean,
    isLast: Boolean,
    show: Show,
    season: Season,
    onSeasonSelected: (Season) -> Unit,
    onRecommendationsClick: (Any) -> Unit,
    onClickEpisodePlay: (MediaAsset) -> Unit,
    uiHeight: Int,
    seasons: List<Season>,
    play: PlayTrailerAction?,
) {
    // Pages that are not current compose empty, so a neighbouring page appears blank during a
    // swipe until it settles as the current page.
    if (!isCurrentPage) return
    Column(Modifier.fillMaxWidth()) {
        // The tab is looked up from the pager's current page, not from this page's index. The two
        // agree because only the current page gets past the early return.
        when (tabs.getOrNull(pagerState.currentPage)) {
            ContentDetailsTabType.EPISODES -> {
                // Each season is compared with the selected one by id. For example, with seasons
                // s1 and s2 and season.id equal to s2, s2 is white and marked selected for
                // accessibility while s1 is gray. Pressing s1 calls onSeasonSelected(s1); the
                // highlight moves only once the caller passes the new season back in.
                seasons.forEach { item ->
                    Text(
                        item.title,
                        Modifier.semantics { selected = item.id == season.id }.clickable { onSeasonSelected(item) }.padding(8.dp),
                        color = if (item.id == season.id) Color.White else Color.Gray,
                    )
                }
                // When episodes is null, no episodes are listed.
                season.episodes.orEmpty().forEach { episode ->
                    Text(episode.title, Modifier.fillMaxWidth().clickable { onClickEpisodePlay(episode) }.padding(8.dp))
                }
            }
            // With no trailer action the trailer tab stays empty. Recommendations and any other
            // tab fall through to else and draw nothing here, since ShowContent lists
            // recommendations below the pager.
            ContentDetailsTabType.TRAILER -> play?.let { TextButton(it) { Text("Play trailer") } }
            else -> Unit
        }
    }
}

/** The tab row: each tab's title over its marker; a press scrolls the pager to it. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerContent(pagerState: PagerState, tabs: List<ContentDetailsTabType>, pagerModifier: Modifier) {
    // The scope belongs to this composition, so a scroll still running is cancelled when the row
    // leaves it.
    val scope = rememberCoroutineScope()
    Row(pagerModifier) {
        // The index decides which tab gets the marker; the tab value itself is what a press hands
        // to scrollPagerToTab.
        tabs.forEachIndexed { index, tab ->
            Column(Modifier.clickable { scope.launch { scrollPagerToTab(pagerState, tabs, tab) } }.padding(8.dp)) {
                Text(tabTitles.getValue(tab))
                BooleanContent(isCurrentPage = index == pagerState.currentPage)
            }
        }
    }
}

/** The current tab's marker: a bar under it. */
@Composable
fun BooleanContent(isCurrentPage: Boolean) {
    // The bar is transparent rather than absent, so every tab's column keeps the same height.
    Box(Modifier.width(24.dp).height(2.dp).background(if (isCurrentPage) Color.White else Color.Transparent))
}

// The forms that the restart lambdas call, with the composer passed in.

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
private fun compose(composer: Composer?, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer!!, 0)

/**
 * compose unwraps composer with !!, so a null composer throws NullPointerException. Both changed
 * arguments are ignored, and 0 is always passed on.
 */
@JvmName("ShowContentComposed")
internal fun ShowContent(
    show: Show, tabs: List<ContentDetailsTabType>, isFirst: Boolean, isLast: Boolean, recommendationsContainers: List<Container>,
    season: Season, isLoading: Boolean, onSeasonSelected: (Season) -> Unit, onRecommendationsClick: (Any) -> Unit,
    onClickEpisodePlay: (MediaAsset) -> Unit, uiHeight: Int, onAction: MultiStepLambda?, composer: Composer?, changed: Int, changed1: Int,
) = compose(composer) {
    ShowContent(show, tabs, isFirst, isLast, recommendationsContainers, season, isLoading, onSeasonSelected, onRecommendationsClick, onClickEpisodePlay, uiHeight, onAction)
}

@OptIn(ExperimentalPagerApi::class)
@JvmName("ShowTabsComposed")
internal fun ShowTabs(
    isCurrentPage: Boolean, tabs: List<ContentDetailsTabType>, pagerState: PagerState, isFirst: Boolean, isLast: Boolean, show: Show,
    season: Season, onSeasonSelected: (Season) -> Unit, onRecommendationsClick: (Any) -> Unit, onClickEpisodePlay: (MediaAsset) -> Unit,
    uiHeight: Int, seasons: List<Season>, play: PlayTrailerAction?, composer: Composer?, changed: Int, changed1: Int,
) = compose(composer) {
    ShowTabs(isCurrentPage, tabs, pagerState, isFirst, isLast, show, season, onSeasonSelected, onRecommendationsClick, onClickEpisodePlay, uiHeight, seasons, play)
}

@OptIn(ExperimentalPagerApi::class)
@JvmName("PagerContentComposed")
internal fun PagerContent(pagerState: PagerState, tabs: List<ContentDetailsTabType>, pagerModifier: Modifier, composer: Composer?, changed: Int) =
    compose(composer) { PagerContent(pagerState, tabs, pagerModifier) }

/**
 * Works like the overloads above and has the same non-null composer requirement.
 */
@JvmName("BooleanContentComposed")
internal fun BooleanContent(isCurrentPage: Boolean, composer: Composer?, changed: Int) = compose(composer) { BooleanContent(isCurrentPage) }
