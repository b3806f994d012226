/*
 * Converts a requested position into an absolute seek timestamp and dispatches it to the store as
 * a seek action. The timestamp is built from the seekable window of the current source's state
 * machine and the current time. Positive positions are turned into a time shift relative to the
 * window; others are used as the shift directly. The seek is marked Public or Internal by
 * canSeekPrecise.
 */
package app.collect

import A9.o0_2
import A9.r0_2
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.source.SourceType

class TimeShiftSeeker(
    val store: I9.v_2,
    val sourceProvider: r0_2,
    val timeService: S9.f_2,
) {
    fun seekTo(position: Double, canSeekPrecise: Boolean, seekMode: SeekMode) {
        val sourceId: String = store.playbackState.c.a.value
        val stateMachine = store.b(I9.o0_2::class, sourceId) as I9.o0_2
        // Returns without dispatching when the state machine has no S9.L_2 value.
        val seekable = stateMachine.c.a.value as? S9.L_2 ?: return

        val currentTime = timeService.b()
        val windowStart = seekable.a
        val timeShiftToSeek = pb.g_2.y(
            if (position > 0.0) {
                // With k giving 100000 and windowStart 5000, a position of 120 becomes 120 - 105 =
                // 15 before y is applied with maxTimeShift.
                position - (z8.k_2.k(currentTime) + windowStart) / 1000.0
            } else {
                position
            },
            timeService.maxTimeShift,
        )

        val currentTimeMs = z8.k_2.k(currentTime)
        val windowOffset = seekable.b
        val seekToTimeStampInSeconds =
            (windowStart - windowOffset + currentTimeMs) / 1000.0 + timeShiftToSeek

        val sourceType = (sourceProvider.a() as o0_2).c.b
        // Non-HLS sources add windowOffset back, so the example becomes 118 + 2 = 120; HLS keeps
        // 118.
        val positionInS = if (sourceType != SourceType.Hls) {
            seekToTimeStampInSeconds + windowOffset / 1000.0
        } else {
            seekToTimeStampInSeconds
        }

        store.d(
            I9.s_2(
                M9.e_2(
                    store.playbackState.j.a.value,
                    positionInS,
                    if (canSeekPrecise) {
                        M9.h_2.Public
                    } else {
                        M9.h_2.Internal
                    },
                    seekMode,
                ),
            ),
        )
    }
}
