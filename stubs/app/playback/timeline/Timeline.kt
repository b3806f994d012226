/* Stand-in for the Bitmovin player SDK's timeline sources (package app.playback.timeline), as the player graphs call it. */
package app.playback.timeline

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource

object TimelineSources {
    /** The id of the source whose window holds the period: the window's media id. */
    fun getSourceId(timeline: Timeline, period: MediaSource.MediaPeriodId): String? {
        val index = timeline.getIndexOfPeriod(period.periodUid)
        if (index == C_INDEX_UNSET) return null
        val windowIndex = timeline.getPeriod(index, Timeline.Period()).windowIndex
        return timeline.getWindow(windowIndex, Timeline.Window()).mediaItem.mediaId
    }

    private const val C_INDEX_UNSET = -1
}
