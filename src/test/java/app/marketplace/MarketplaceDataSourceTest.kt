/*
 * Checks MarketplaceDataSource against its catalogue: carousels by tag capped by the configured
 * carouselDisplayLimit, title search in any letter case, lookup of details by id, and paging
 * within a tag. Each test builds a new source through source(), which pushes a configuration
 * carrying only the chosen limit into ConfigLoader.updates before the VideoMapper and the data
 * source are created over it.
 */
package app.marketplace

import app.catalog.VideoMapper
import app.data.StreamUrlLoader
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import app1001.common.domain.model.mika.MikaConfigurationResponse
import app1001.common.domain.model.mika.Video
import config.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MarketplaceDataSourceTest {
    private fun source(carouselLimit: Int = 10): MarketplaceDataSource {
        val config = ConfigLoader().apply { updates.value = MikaConfigurationResponse(video = Video(carouselDisplayLimit = carouselLimit)) }
        // The loader always reports family-safe mode as off.
        val mapper = VideoMapper(config, object : StreamUrlLoader {
            override suspend fun isFamilySafeModeEnabled() = Result.success(false)
        })
        return MarketplaceDataSource(Dispatchers.IO, config, mapper)
    }

    @Test
    fun carouselByTagHoldsTheTaggedMoviesUpToTheConfigLimit() = runBlocking {
        // With a limit of 3, the first three tagged movies come back in their catalogue order.
        val limited = source(carouselLimit = 3).fetchCarouselAssets("", "movies", "").getOrThrow()
        assertEquals(listOf("movie-1", "movie-2", "movie-3"), limited.map { it.id })
        assertTrue(limited.all { it is Movie })
        // Fewer than the limit: the carousel holds all of them, so there is no more to load.
        assertEquals(4, source(carouselLimit = 10).fetchCarouselAssets("", "movies", "").getOrThrow().size)
    }

    @Test
    fun searchFindsByTitleInAnyLetterCase() = runBlocking {
        // The mixed-case query matches both titles that contain those words, whatever their case.
        assertEquals(listOf("movie-1", "trailer-1"), source().fetchAssetsWithFlag("long ROAD", "long ROAD", false).getOrThrow().map { it.id })
    }

    @Test
    fun detailsByIdAndAnUnknownIdFails() = runBlocking {
        val show = source().fetchAssetDetails("show-1").getOrThrow()
        assertEquals("City Lights", (show as Show).title)
        assertTrue(source().fetchAssetDetails("no-such-id").isFailure)
    }

    @Test
    fun pagesOfATagAndAPageBeyondTheEndIsEmpty() = runBlocking {
        // Pages count from 0. Page 1 of size 2 skips movie-1 and movie-2; page 2 would start at
        // index 4, past the four tagged movies, so it is empty.
        assertEquals(listOf("movie-3", "movie-4"), source().fetchAssetsPage("movies", 1, 2).getOrThrow().map { it.id })
        assertEquals(emptyList<Any>(), source().fetchAssetsPage("movies", 2, 2).getOrThrow())
    }
}
