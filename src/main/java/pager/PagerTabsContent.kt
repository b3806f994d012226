package pager

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * PagerTabs' tabs (kind 7): one tab per item, selected when it is the pager's current page; a
 * click scrolls the pager to that page. openPlayer is kept as PagerTabs hands it over; no tab calls it.
 */
class PagerTabsContent(
    private val items: List<*>,
    private val state: PagerState,
    private val openPlayer: () -> Unit,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            items.forEachIndexed { index, item ->
                Tab(
                    selected = index == state.currentPage,
                    onClick = { scope.launch { state.animateScrollToPage(index) } },
                    text = { Text(item.toString()) },
                )
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
