/* Stand-in for the player SDK's reading of a timeline window as a DVR window: a live window for a live one, else a static one, with the window's own times (no time shift, no base offset). */
package dvr

import androidx.media3.common.C
import androidx.media3.common.Timeline
import playback.DvrWindow
import playback.LiveDvrWindow
import playback.StaticDvrWindow

fun Timeline.Window.toDvrWindow(): DvrWindow {
    val start = if (windowStartTimeMs == C.TIME_UNSET) 0L else windowStartTimeMs
    val epochOffset = if (elapsedRealtimeEpochOffsetMs == C.TIME_UNSET) 0L else elapsedRealtimeEpochOffsetMs
    return if (isLive()) {
        val targetOffset = liveConfiguration?.targetOffsetMs?.takeUnless { it == C.TIME_UNSET } ?: 0L
        LiveDvrWindow(start, 0L, 0L, isDynamic, defaultPositionMs, epochOffset, durationMs, targetOffset)
    } else {
        StaticDvrWindow(start, 0L, 0L, isDynamic, defaultPositionMs, epochOffset)
    }
}
