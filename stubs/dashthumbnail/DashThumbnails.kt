// Stand-in for the Bitmovin player SDK's DASH thumbnail lookup results and the tile grid of an image representation.
package dashthumbnail

import preview.Thumbnail

sealed class ThumbnailOutcome

class ThumbnailFound(val thumbnail: Thumbnail?) : ThumbnailOutcome()

class ThumbnailError(val message: String) : ThumbnailOutcome()

/** The columns and rows of an image representation's tiles; one tile where the manifest says nothing. */
fun getTileGrid(representation: Any?): Pair<Int, Int> = 1 to 1
