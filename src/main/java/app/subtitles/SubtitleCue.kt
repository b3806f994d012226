/*
 * One subtitle cue as the player reports it: text (plain, raw and HTML) or a bitmap, its layout
 * (line, position, size with their kinds and anchors) and the playback time it was shown at.
 */
package app.subtitles

import android.graphics.Bitmap
import android.text.Layout

enum class LineType { LineTypeFraction, LineTypeNumber, TypeUnset }

enum class AnchorType { AnchorTypeStart, AnchorTypeMiddle, AnchorTypeEnd, TypeUnset }

enum class VerticalType { VerticalTypeRightToLeft, VerticalTypeLeftToRight, TypeUnset }

data class SubtitleCue(
    val time: Double,
    val text: String?,
    val rawText: CharSequence?,
    val htmlText: String?,
    val bitmap: Bitmap?,
    val textAlignment: Layout.Alignment?,
    val line: Float,
    val lineType: LineType,
    val lineAnchor: AnchorType,
    val position: Float,
    val positionAnchor: AnchorType,
    val size: Float,
    val verticalType: VerticalType,
)

/** A subtitle service of the player that stops its work on dispose. */
interface SubtitleTrackController {
    fun dispose()
}
