/*
 * Fills a lazy grid with one channel cell per channel, giving each cell its position plus the
 * shared selection and click callback.
 */
package app.ui.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import app1001.common.domain.model.Channel

class ChannelGridContent(
    private val selectedIndex: Int,
    private val onItemClick: (Int) -> Unit,
    private val channels: List<Channel>
) : (LazyGridScope) -> Unit {
    /**
     * The item value is ignored because each cell reads its channel by index.
     */
    override fun invoke(p1: LazyGridScope) {
        p1.itemsIndexed(channels) { index, _ ->
            ChannelCellContent(channels, selectedIndex, onItemClick, index)
        }
    }
}
