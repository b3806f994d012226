package rows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app1001.common.domain.model.Asset

/** ContentsRow as compiled code calls it, with the composer passed in (app/ui/contentdetails/ContentTabPagerPage.kt). */
object AssetRow {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun show(
        showHeader: Boolean, items: List<Asset>, header: @Composable () -> Unit, maxLines: Int, height: Dp,
        onItemClick: (Any?) -> Unit, isLive: Boolean, rowsHeight: Int, composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = { ContentsRow(showHeader, items, header, maxLines, height, onItemClick, isLive, rowsHeight) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
