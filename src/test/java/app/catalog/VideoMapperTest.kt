/*
 * Checks VideoMapper: which asset class each video becomes from its custom fields, how episode
 * numbers and genres are parsed, and how family-safe mode filters the results. The StreamUrlLoader
 * stub returns the given Result for family-safe mode. map runs the mapper blocking and casts its
 * output to a list of assets.
 */
package app.catalog

import app.data.StreamUrlLoader
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.LiveStatus
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.Trailer
import com.brightcove.player.model.Video
import config.ConfigLoader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoMapperTest {
    /**
     * Each video is named "Title <id>" and has only the given custom fields.
     */
    private fun video(id: String, vararg fields: Pair<String, String>) =
        Video(id, null, name = "Title $id", customFields = mapOf(*fields))

    private fun mapper(familySafeMode: Result<Boolean>) = VideoMapper(ConfigLoader(), object : StreamUrlLoader {
        override suspend fun isFamilySafeModeEnabled() = familySafeMode
    })

    /**
     * The cast is unchecked, so a wrong element type would fail only where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun map(familySafeMode: Result<Boolean>, vararg videos: Video) =
        runBlocking { mapper(familySafeMode).mapAndFilterFamilySafe(arrayListOf(*videos)) } as List<Asset>

    @Test
    fun eachAssetTypeIsBuiltFromItsCustomFields() {
        val assets = map(
            Result.success(false),
            video("s", "1001assettypeinternal" to "Container"),
            video("se", "1001assettypeinternal" to "season"),
            video("e", "1001assettypeinternal" to "episode", "1001seriesid" to "s", "1001seasonnumber" to "2", "1001episodenumber" to "x"),
            video("l", "1001assettypeinternal" to "live", "is_live" to "true"),
            video("t", "1001assettypeinternal" to "trailer"),
            video("m", "1001genre" to "Drama,Comedy"),
        )
        // Six videos give six assets in input order. "Container" becomes a Show, and both the live
        // video and the video with no type field become a Movie.
        assertEquals(listOf(Show::class, Season::class, Episode::class, Movie::class, Trailer::class, Movie::class), assets.map { it::class })
        val episode = assets[2] as Episode
        assertEquals("s", episode.showId)
        assertEquals(2, episode.seasonNumber)
        // A number that doesn't parse falls back to 0.
        assertEquals(0, episode.episodeNumber)
        assertTrue((assets[3] as Movie).liveStatus != LiveStatus.NOT_LIVE)
        // The comma-separated genre field "Drama,Comedy" yields two genres.
        assertEquals(2, (assets[5] as Movie).genres.size)
    }

    @Test
    fun familySafeModeAndAFailedLookupKeepOnlyFamilySafeAssets() {
        val videos = arrayOf(video("a", "is_family_safe" to "YES"), video("b"), video("c", "is_family_safe" to "no"))
        // With the mode on, only "YES" is kept; a missing field and "no" are both filtered out.
        assertEquals(listOf("a"), map(Result.success(true), *videos).map { it.id })
        assertEquals(listOf("a", "b", "c"), map(Result.success(false), *videos).map { it.id })
        // A failed lookup filters the same way as the mode being on.
        assertEquals(listOf("a"), map(Result.failure(IllegalStateException()), *videos).map { it.id })
    }
}
