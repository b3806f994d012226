package module

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.Asset

/**
 * One item of a container: its title, a click hands it on. The last item shown of a container
 * with more to load asks for the next page through [onLoadMore].
 */
@Composable
internal fun ContainerItem(item: Any?, isLast: Boolean, hasMore: Boolean, onItemEvent: (Any?) -> Unit, onLoadMore: () -> Unit) {
    Text(
        text = (item as? Asset)?.title.orEmpty(),
        modifier = Modifier.clickable { onItemEvent(item) }.padding(8.dp),
    )
    if (isLast && hasMore) {
        LaunchedEffect(item) { onLoadMore() }
    }
}
