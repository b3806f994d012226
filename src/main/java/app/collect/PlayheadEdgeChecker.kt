/*
 * Builds a suspend lambda that reads the store's playhead mode on every call, so each result
 * reflects state at call time.
 */
package app.collect

import A9.o0_2
import M9.a_2

/**
 * Check run on playback updates: returns true unless the playhead is in a public seek or the
 * source has no seekable range, seeking to time shift 0 first when live and about to play.
 */
fun LiveStartOffsetController.playheadEdgeChecker(
    source: A9.f_2,
): suspend (a_2, Boolean, Boolean, Unit) -> Boolean = { playbackOrigin, playWhenReady, isLive, _ ->
    val playheadMode: M9.f_2 = store.playbackState.f.a.value
    val startPositionHolder = this.startPositionHolder

    when (playbackOrigin) {
        // Only Finished and Stalled origins can yield true; any other origin yields false.
        a_2.Finished, a_2.Stalled -> {
            val seekSource = (playheadMode as? M9.e_2)?.c
            // The Public check runs first, so C() is not called for public seeks; a source that is
            // not o0_2 throws.
            if (seekSource == M9.h_2.Public || (source as o0_2).C().a == null) {
                false
            } else {
                // The seek to 0.0 happens only when live, playWhenReady and in M9.c_2 mode, yet
                // the result is true either way.
                if (isLive && playWhenReady && playheadMode is M9.c_2) {
                    startPositionHolder.a.seekTo(0.0, false, startPositionHolder.b)
                }
                true
            }
        }
        else -> false
    }
}
