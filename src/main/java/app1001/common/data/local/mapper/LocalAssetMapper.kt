/*
 * Converts assets to local_assets rows and back, covering movies, shows, episodes, trailers and
 * channels. The kind is stored as a type string, and toAsset switches on that string to pick the
 * constructor. Images and the premium content type are stored as JSON through one Gson instance.
 * Only the row's columns survive a round trip: any other asset field comes back as its constructor
 * default.
 */
package app1001.common.data.local.mapper

import app1001.common.data.local.entity.LocalAssetEntity
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Image
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import app1001.common.domain.model.Trailer
import app1001.common.domain.model.subscription.PremiumContentType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Turns assets into rows of the local table and back. Movies, shows, episodes, trailers and channels
 * are stored (the kinds that a favourite or watched list holds); any other asset has no row.
 */
class LocalAssetMapper {
    private val gson = Gson()
    /**
     * The TypeToken keeps the List<Image> element type, so Gson builds Image objects rather than
     * untyped maps.
     */
    private val imageListType = object : TypeToken<List<Image>>() {}.type

    fun toEntity(asset: Asset, signedIn: Boolean): LocalAssetEntity? {
        // Non-media assets stop here. Program and Cast are media assets but reach the else branch
        // below, so they also get no row.
        if (asset !is MediaAsset) return null
        val type = when (asset) {
            is Movie -> MOVIE
            is Show -> SHOW
            is Episode -> EPISODE
            is Trailer -> TRAILER
            is Channel -> CHANNEL
            else -> return null
        }
        // The episode columns are filled only for an Episode, with "" and 0 for every other kind.
        // watched is true only for a Movie whose watched flag is set; other kinds count as watched
        // through watchedPosition alone.
        return LocalAssetEntity(
            id = asset.id,
            signedIn = signedIn,
            type = type,
            title = asset.title,
            description = asset.description,
            images = gson.toJson(asset.images),
            premiumContentType = gson.toJson(asset.premiumContentType),
            isFavorite = asset.isFavorite,
            watched = asset is Movie && asset.watched,
            watchedPosition = asset.watchedPosition,
            watchedProgress = asset.watchedProgress,
            duration = asset.duration,
            isFamilySafe = asset.isFamilySafe,
            brightcoveVideoId = asset.brightcoveVideoId,
            showId = (asset as? Episode)?.showId.orEmpty(),
            showTitle = (asset as? Episode)?.showTitle.orEmpty(),
            seasonId = (asset as? Episode)?.seasonId.orEmpty(),
            seasonNumber = (asset as? Episode)?.seasonNumber ?: 0,
            episodeNumber = (asset as? Episode)?.episodeNumber ?: 0,
        )
    }

    fun toAsset(entity: LocalAssetEntity): Asset? {
        // If the JSON is null, the row reads back with an empty image list.
        val images: List<Image> = gson.fromJson(entity.images, imageListType) ?: emptyList()
        // If the premium type reads back as null, it becomes FREE.
        val premium = gson.fromJson(entity.premiumContentType, PremiumContentType::class.java) ?: PremiumContentType.FREE
        return with(entity) {
            // A type string outside the five constants gives null, and toAssets then drops that
            // row.
            when (type) {
                MOVIE -> Movie(
                    id = id, title = title, description = description, images = images, duration = duration,
                    watchedPosition = watchedPosition, isFavorite = isFavorite, watchedProgress = watchedProgress,
                    premiumContentType = premium, isFamilySafe = isFamilySafe, brightcoveVideoId = brightcoveVideoId,
                    watched = watched,
                )
                // A Show is rebuilt without the watched flag or episode columns even though the
                // row holds them.
                SHOW -> Show(
                    id = id, title = title, description = description, images = images, isFavorite = isFavorite,
                    duration = duration, watchedPosition = watchedPosition, watchedProgress = watchedProgress,
                    premiumContentType = premium, isFamilySafe = isFamilySafe, brightcoveVideoId = brightcoveVideoId,
                )
                EPISODE -> Episode(
                    id = id, title = title, description = description, images = images, duration = duration,
                    watchedPosition = watchedPosition, isFavorite = isFavorite, watchedProgress = watchedProgress,
                    premiumContentType = premium, isFamilySafe = isFamilySafe, brightcoveVideoId = brightcoveVideoId,
                    showId = showId, seasonNumber = seasonNumber, seasonId = seasonId, episodeNumber = episodeNumber,
                    showTitle = showTitle,
                )
                TRAILER -> Trailer(
                    id = id, title = title, description = description, images = images, duration = duration,
                    watchedPosition = watchedPosition, isFavorite = isFavorite, watchedProgress = watchedProgress,
                    premiumContentType = premium, isFamilySafe = isFamilySafe,
                )
                // A Channel keeps only its id, title, description and images. The favourite flag
                // and progress stored in its row are not restored.
                CHANNEL -> Channel(id = id, title = title, description = description, images = images)
                else -> null
            }
        }
    }

    /**
     * The DAO's rowid order is kept, minus any rows that map to null.
     */
    fun toAssets(entities: List<LocalAssetEntity>): List<Asset> = entities.mapNotNull(::toAsset)

    /**
     * These strings are written into the table's type column. Renaming one makes rows already
     * stored under the old string map to null.
     */
    private companion object {
        const val MOVIE = "movie"
        const val SHOW = "show"
        const val EPISODE = "episode"
        const val TRAILER = "trailer"
        const val CHANNEL = "channel"
    }
}
