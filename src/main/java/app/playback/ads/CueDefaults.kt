/*
 * Where a cue without a line or position goes: its line's end sits on the line, and it is centred
 * on its position.
 */
package app.playback.ads

import app.subtitles.AnchorType

internal interface CueDefaults {
    companion object {
        val DEFAULT_CUE_LINE_ANCHOR = AnchorType.AnchorTypeEnd
        val DEFAULT_CUE_POSITION_ANCHOR = AnchorType.AnchorTypeMiddle
    }
}
