package app1001.common.data.local.entity

import androidx.room.Entity

/**
 * One stored asset: what the favourite and watched lists show (type, title, images, flags) and what
 * LocalAssetMapper needs to rebuild the asset. [signedIn] tells the signed-in user's rows (written by
 * the middleware refresh) from those of the signed-out user; an asset may stand once for each.
 * [images] and [premiumContentType] hold JSON.
 */
@Entity(tableName = "local_assets", primaryKeys = ["id", "signedIn"])
data class LocalAssetEntity(
    val id: String,
    val signedIn: Boolean,
    val type: String,
    val title: String,
    val description: String?,
    val images: String,
    val premiumContentType: String,
    val isFavorite: Boolean,
    val watched: Boolean,
    val watchedPosition: Long,
    val watchedProgress: Float,
    val duration: Int,
    val isFamilySafe: Boolean,
    val brightcoveVideoId: String,
    val showId: String,
    val showTitle: String,
    val seasonId: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
)
