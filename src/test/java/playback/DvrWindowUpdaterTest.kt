/*
 * Drives DvrWindowUpdater with a SimpleBasePlayer whose single dynamic window can be moved, then
 * reads the LiveDvrWindow it writes into the SourceStore for the source live. Each move changes
 * the player's state and runs the looper, so the updater's listener has run before the assertions.
 */
package playback

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import app.collect.SourceController
import event.EventEmitter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.exoplayer.PlayerConfigHolder
import playerstore.SourceStore

@RunWith(RobolectricTestRunner::class)
class DvrWindowUpdaterTest {
    /** A player whose one window is the live source "live", its window starting at [startMs]. */
    private class LivePlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        /**
         * getState reads startMs and placeholder, so moveTo changes what the player reports.
         */
        var startMs = 0L
        var placeholder = false

        /**
         * The one item is dynamic, with a 3000 ms target offset and a duration of 60,000,000 µs,
         * which is 60,000 ms.
         */
        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(listOf(MediaItemData.Builder("uid")
                .setMediaItem(MediaItem.Builder().setMediaId("live").build())
                .setIsDynamic(true).setIsPlaceholder(placeholder).setWindowStartTimeMs(startMs)
                .setLiveConfiguration(MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(3000).build())
                .setDurationUs(60_000_000).build()))
            .build()

        fun moveTo(newStartMs: Long, isPlaceholder: Boolean = false) {
            startMs = newStartMs
            placeholder = isPlaceholder
            // invalidateState makes SimpleBasePlayer read getState again. The idle then delivers
            // the listener calls it posts.
            invalidateState()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aMovingLiveWindowKeepsTheViewersTimeShift() {
        val store = SourceStore()
        val player = LivePlayer()
        // Reading the timeline makes the player take its first state before the updater starts
        // listening.
        player.currentTimeline // the player takes its first state
        DvrWindowUpdater("live", store, EventEmitter(), PlayerConfigHolder(player))
        val state = store.getSourceState(SourceController::class, "live").dvrWindow.flow
        player.moveTo(10_000)
        val first = state.value as LiveDvrWindow
        assertEquals(10_000L, first.windowStartTimeMs)
        // The 60,000,000 µs duration comes out as a 60,000 ms window.
        assertEquals(60_000L, first.dvrWindowLengthMs)
        // The viewer shifted 2 s; the window then moves on by 6 s.
        state.value = LiveDvrWindow(10_000, 2_000, first.baseOffsetMs, true, 0, 0, 60_000, 3_000)
        player.moveTo(16_000)
        // The new start, 16,000 ms, plus the kept 2,000 ms shift gives 18,000 ms.
        assertEquals(16_000L + 2_000, state.value!!.windowStartTimeMs)
        assertEquals(2_000L, state.value!!.timeShiftReferenceMs)
        // A placeholder window changes nothing.
        val before = state.value
        player.moveTo(20_000, isPlaceholder = true)
        assertEquals(before, state.value)
    }
}
