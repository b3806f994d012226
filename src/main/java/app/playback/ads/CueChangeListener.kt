/*
 * Converts each batch of player cues into subtitle cue events for a SubtitleCueSync. On every
 * update it first emits a pause event for each cue kept from the previous update. It then maps
 * each new cue's integer layout codes to subtitle enums, fills an unset line, position or size
 * with a default, and renders the text to HTML. Each resulting cue is added to the sync's pending
 * list, and a track event is emitted for it. The pending list, the disposed flag, the store and
 * the emitter all belong to the sync, so this class holds no state of its own.
 */
package app.playback.ads

import android.text.SpannableString
import androidx.core.text.HtmlCompat
import app.events.PlayerPauseEvent
import app.events.TrackEvent
import app.metadata.TimedMetadata
import app.player.listener.PlayerEvent
import app.player.listener.SimplePlayerListener
import app.subtitles.AnchorType
import app.subtitles.LineType
import app.subtitles.SubtitleCue
import app.subtitles.VerticalType
import app.text.CueList

// Turns the player's cue updates into subtitle cue events on the sync's emitter.
internal class CueChangeListener(private val subtitleCueSync: SubtitleCueSync) : SimplePlayerListener {
    /**
     * No-op; of the player callbacks, only onCues does any work.
     */
    override fun onPlayerEvent(event: PlayerEvent) {
    }

    override fun onPlayerStateChanged(isPlaying: Boolean, state: Int) {
    }

    override fun onTimedMetadata(metadata: TimedMetadata) {
    }

    override fun onCues(cues: CueList) {
        // After dispose the update is dropped, so pendingCues and the emitter are no longer
        // touched.
        if (subtitleCueSync.disposed) {
            return
        }
        // Cues from the previous update are emitted as ended before the new ones start.
        while (subtitleCueSync.pendingCues.isNotEmpty()) {
            // Taking the first element on each pass ends cues in the order they were added and
            // leaves the list empty.
            val pendingCue = subtitleCueSync.pendingCues.first()
            subtitleCueSync.pendingCues.remove(pendingCue)
            subtitleCueSync.eventEmitter.emit(PlayerPauseEvent().apply { cue = pendingCue })
        }
        // A null cue list still ends the previous cues above but starts no new ones.
        val cueItems = cues.cues ?: return
        // Read once per update, so every cue in the batch carries the same time.
        val playbackPosition = subtitleCueSync.store.playbackState.position.flow.value.toDouble()
        cueItems.forEach { cue ->
            val lineType = when (cue.lineType) {
                0 -> LineType.LineTypeFraction
                1 -> LineType.LineTypeNumber
                else -> LineType.TypeUnset
            }
            var lineAnchor = when (cue.lineAnchor) {
                0 -> AnchorType.AnchorTypeStart
                1 -> AnchorType.AnchorTypeMiddle
                2 -> AnchorType.AnchorTypeEnd
                else -> AnchorType.TypeUnset
            }
            val positionAnchor = when (cue.positionAnchor) {
                0 -> AnchorType.AnchorTypeStart
                1 -> AnchorType.AnchorTypeMiddle
                2 -> AnchorType.AnchorTypeEnd
                else -> AnchorType.TypeUnset
            }
            // -Float.MAX_VALUE marks a dimension the cue leaves unset.
            var line = cue.line
            var resolvedLineType = lineType
            // An unset line becomes 0.85 as a fraction with the default line anchor, replacing
            // both the mapped type and the mapped anchor.
            if (line == -3.4028235E38f) {
                lineAnchor = CueDefaults.DEFAULT_CUE_LINE_ANCHOR
                resolvedLineType = LineType.LineTypeFraction
                line = 0.85f
            }
            var resolvedPositionAnchor = positionAnchor
            var position = cue.position
            // An unset position becomes 0.5 with the default position anchor.
            if (position == -3.4028235E38f) {
                resolvedPositionAnchor = CueDefaults.DEFAULT_CUE_POSITION_ANCHOR
                position = 0.5f
            }
            var size = cue.size
            // Only bitmap cues get a size of 1.0 when the size is unset; text cues keep the
            // marker.
            if (cue.bitmap != null && size == -3.4028235E38f) {
                size = 1.0f
            }
            val text = cue.text?.toString()
            // The spans of the cue text are converted to HTML, and a null text gives a null
            // htmlText.
            val tagStartsMerged = cue.text?.let { styleComposeText ->
                HtmlCompat.toHtml(SpannableString(styleComposeText), 0)
            }
            val verticalType = when (cue.verticalType) {
                1 -> VerticalType.VerticalTypeRightToLeft
                2 -> VerticalType.VerticalTypeLeftToRight
                else -> VerticalType.TypeUnset
            }
            val subtitleCue = SubtitleCue(
                time = playbackPosition,
                text = text,
                rawText = cue.text,
                htmlText = tagStartsMerged,
                bitmap = cue.bitmap,
                textAlignment = cue.textAlignment,
                line = line,
                lineType = resolvedLineType,
                lineAnchor = lineAnchor,
                position = position,
                positionAnchor = resolvedPositionAnchor,
                size = size,
                verticalType = verticalType,
            )
            // Kept so that the next onCues call can end this cue.
            subtitleCueSync.pendingCues.add(subtitleCue)
            subtitleCueSync.eventEmitter.emit(TrackEvent(subtitleCue))
        }
    }

}
