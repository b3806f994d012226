/*
 * Reads a thumbnail tile grid size from an adaptation set's essential properties under either
 * DASH-IF scheme, and falls back to a one-by-one grid.
 */
package app.thumbnail

import manifest.AdaptationSet
import text.StringLists

object ThumbnailTileParser {
  val tileSchemes: List<String> =
    listOf("http://dashif.org/thumbnail_tile", "http://dashif.org/guidelines/thumbnail_tile")

  fun AdaptationSet.parseThumbnailTiles(): Pair<Int, Int> {
    val tile = essentialProperties.firstOrNull { tileSchemes.contains(it.scheme) }?.value ?: return 1 to 1
    val values = StringLists.split(tile)
    // The first and last split values give x and y, so a single value sets both; non-numeric text
    // throws NumberFormatException.
    val x = values.first().toInt()
    val y = values.last().toInt()
    return x to y
  }
}
