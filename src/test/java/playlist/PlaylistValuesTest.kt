/*
 * Checks that WebVtt and ImageMediaPlaylist compare and hash by their fields. Also checks how
 * parseThumbnailTiles reads a tile grid from an adaptation set's essential properties.
 */
package playlist

import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.Descriptor
import app.thumbnail.ThumbnailTileParser.parseThumbnailTiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PlaylistValuesTest {
    @Test
    fun webVttAndImagePlaylistsAreEqualByTheirFields() {
        assertEquals(WebVtt("https://cdn/thumbs.vtt"), WebVtt("https://cdn/thumbs.vtt"))
        assertNotEquals(WebVtt("https://cdn/a.vtt"), WebVtt("https://cdn/b.vtt"))
        val playlist = ImageMediaPlaylist("https://cdn/", arrayListOf("p1.m3u8"))
        assertEquals(playlist, ImageMediaPlaylist("https://cdn/", arrayListOf("p1.m3u8")))
        assertEquals(playlist.hashCode(), ImageMediaPlaylist("https://cdn/", arrayListOf("p1.m3u8")).hashCode())
        assertNotEquals(playlist, ImageMediaPlaylist("https://cdn/", arrayListOf("p2.m3u8")))
    }

    /**
     * Builds an adaptation set with no representations whose essential properties are the given
     * descriptors, then parses its tile grid.
     */
    private fun tiles(vararg properties: Descriptor) = AdaptationSet(0, 4, listOf(), listOf(), properties.toList(), listOf()).parseThumbnailTiles()

    @Test
    fun thumbnailTilesComeFromEitherDashIfSchemeElseOneByOne() {
        // A value of the form "10x5" gives 10 first and 5 second.
        assertEquals(10 to 5, tiles(Descriptor("http://dashif.org/thumbnail_tile", "10x5", null)))
        // The guidelines scheme is read too, and a single number is used for both sides.
        assertEquals(4 to 4, tiles(Descriptor("http://dashif.org/guidelines/thumbnail_tile", "4", null)))
        // An unknown scheme is ignored, leaving the 1 by 1 default.
        assertEquals(1 to 1, tiles(Descriptor("urn:other", "9x9", null)))
    }
}
