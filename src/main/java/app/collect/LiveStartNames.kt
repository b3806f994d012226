/*
 * The live start controller (app/collect/LiveStartOffsetController.kt) and the SDK's source (A9.o0_2) under the names
 * that kind 0 of app/collect/EventCollector.kt casts to, and the controller's members under the names it reads: its
 * store (player), source provider (sources), time-shift seeker (timeShifter: a null seek mode is the controller's own),
 * live edge provider (lowLatencyApi: the measured latency), time service (bitmovinPlayer: the time-shift window) and
 * whether the start offset was applied (handled).
 */
package app.collect

import com.bitmovin.player.api.SeekMode

typealias LiveStartController = LiveStartOffsetController

typealias BitmovinPlayerSource = A9.o0_2

val LiveStartOffsetController.player: I9.v_2 get() = store

val LiveStartOffsetController.sources: A9.r0_2 get() = sourceProvider

val LiveStartOffsetController.timeShifter: TimeShifter
    get() = TimeShifter { offset, fromUser, mode -> timeShiftService.seekTo(offset, fromUser, mode as SeekMode? ?: startPositionHolder.b) }

val LiveStartOffsetController.lowLatencyApi: S9.l_2 get() = liveEdgeProvider

val LiveStartOffsetController.bitmovinPlayer: S9.f_2 get() = timeService

var LiveStartOffsetController.handled: Boolean
    get() = startOffsetApplied
    set(value) {
        startOffsetApplied = value
    }

fun interface TimeShifter {
    fun timeShift(offset: Double, fromUser: Boolean, origin: Any?)
}
