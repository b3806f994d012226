/*
 * Draws a channel's clean backdrop image at 120dp tall inside the given scope, aligned through
 * that scope and inset 16dp at start, end and bottom with no top inset.
 */
package contentdetails

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Image
import images.find
import shared.LoadImage

@Composable
internal fun ChannelBackdropContent(scope: C.z_2, channel: Channel) {
    val backdrop = channel.images.find(Image.Type.BackdropClean)
    val padding = 16f
    // The align call below resolves against this scope as its receiver.
    with(scope) {
        LoadImage(
            image = backdrop,
            null,
            modifier = Modifier.height(120.dp).align(i0.b_2.i).padding(
                padding.dp,
                0.dp,
                padding.dp,
                padding.dp
            ),
        )
    }
}
