/*
 * Renders one content row per CMS container, stacked in a full-width column, but only when
 * showContainers is true; otherwise it emits nothing. Each row's height comes from its container
 * template's item type. All rows share the same header flag, click callback and rowsHeight.
 */
package contentdetails

import adaptive.largeScreenInset
import adaptive.largeScreenPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import dimensions.itemHeight
import dimensions.itemSpacing
import dimensions.itemWidth
import rows.ContentsRow

@Composable
internal fun ContainerRowsContent(
    showContainers: Boolean,
    containers: List<Container>,
    showHeader: Boolean,
    onItemClick: (Asset) -> Unit,
    rowsHeight: Int
) {
    // Reading LocalConfiguration ties this composable to configuration changes, so the padding
    // choice follows the current screen width.
    val configuration = LocalConfiguration.current
    // Only screens wider than 904dp get the extra padding modifier
    val modifier = Modifier.fillMaxWidth(1f).then(
        if (configuration.screenWidthDp > 904) {
            Modifier.largeScreenPadding(largeScreenInset())
        } else {
            Modifier
        }
    )
    if (showContainers) {
        Column(
            modifier = modifier,
            verticalArrangement = C.o_2.c,
            horizontalAlignment = i0.b_2.m
        ) {
            // Containers become rows in list order; an empty list leaves an empty column.
            containers.forEach { container ->
                val spacing = itemSpacing
                itemWidth(container.template.itemType)
                val height = itemHeight(container.template.itemType)
                // The preview slot always gets the empty ContentPreviewLambda, so no preview
                // content is supplied from here.
                ContentsRow(
                    showHeader,
                    container.items,
                    ContentPreviewLambda,
                    3,
                    height,
                    onItemClick,
                    false,
                    rowsHeight
                )
            }
        }
    }
}
