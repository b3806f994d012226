/*
 * Draws one channel-logo cell of a grid, with the selected background when its index is the
 * selected one, and reports clicks by index.
 */
package app.ui.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Image
import images.Logo
import imaging.urlOf
import theme.LocalAppColors

@Composable
fun ChannelCellContent(
    channels: List<Channel>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit,
    index: Int
) {
    // index must be inside channels; the grid supplies indices from this same list.
    val channel = channels[index]
    val isSelected = selectedIndex == index
    val backgroundColor = if (isSelected) LocalAppColors.current.selectedBackground else LocalAppColors.current.background
    // Remembered per callback and index, so recomposition reuses the same click lambda instead of
    // allocating a new one.
    val onClick = remember(onItemClick, index) { { onItemClick(index) } }
    Box(modifier = Modifier.background(backgroundColor, RectangleShape).clickable(onClick = onClick)) {
        Logo(channel.images.urlOf(Image.Type.BackdropClean), null, Modifier.fillMaxWidth().padding(12.dp))
    }
}
