package dimensions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.cms.Container.ItemType

/** The size of a row's items by their type: portrait items stand, the others lie wide. */
object ItemDimensions {
    val spacing: Dp = 8.dp

    fun itemWidth(itemType: ItemType): Dp = if (itemType == ItemType.Portrait) 110.dp else 160.dp

    fun itemHeight(itemType: ItemType): Dp = if (itemType == ItemType.Portrait) 165.dp else 90.dp
}

val itemSpacing: Dp get() = ItemDimensions.spacing

fun itemWidth(itemType: ItemType): Dp = ItemDimensions.itemWidth(itemType)

fun itemHeight(itemType: ItemType): Dp = ItemDimensions.itemHeight(itemType)
