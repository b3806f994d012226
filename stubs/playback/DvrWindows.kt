/*
 * Stand-in for the player SDK's DVR windows of a source (times in milliseconds): the window's start, the time-shift
 * reference and base offset, whether it is dynamic, its default position and epoch offset; a live window also has
 * its length and target offset.
 */
package playback

sealed class DvrWindow(
    val windowStartTimeMs: Long,
    val timeShiftReferenceMs: Long,
    val baseOffsetMs: Long,
    val isDynamic: Boolean,
    val defaultPositionMs: Long,
    val epochOffsetMs: Long,
)

class LiveDvrWindow(
    windowStartTimeMs: Long,
    timeShiftReferenceMs: Long,
    baseOffsetMs: Long,
    isDynamic: Boolean,
    defaultPositionMs: Long,
    epochOffsetMs: Long,
    val dvrWindowLengthMs: Long,
    val targetOffsetMs: Long,
) : DvrWindow(windowStartTimeMs, timeShiftReferenceMs, baseOffsetMs, isDynamic, defaultPositionMs, epochOffsetMs)

class StaticDvrWindow(
    windowStartTimeMs: Long,
    timeShiftReferenceMs: Long,
    baseOffsetMs: Long,
    isDynamic: Boolean,
    defaultPositionMs: Long,
    epochOffsetMs: Long,
) : DvrWindow(windowStartTimeMs, timeShiftReferenceMs, baseOffsetMs, isDynamic, defaultPositionMs, epochOffsetMs)
