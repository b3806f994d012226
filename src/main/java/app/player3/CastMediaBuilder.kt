package app.player3

import app1001.common.domain.model.Media

/** What the cast receiver shows for the media: its title and first image. */
data class CastMetadata(val title: String, val imageUrl: String)

object CastMediaBuilder {
    fun buildMetadata(media: Media, strings: (Int) -> String): CastMetadata =
        CastMetadata(media.asset.title, media.asset.images.firstOrNull()?.url ?: "")
}
