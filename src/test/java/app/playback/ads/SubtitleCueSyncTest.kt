/*
 * Checks SubtitleCueSync by feeding cues through a minimal media3 player and collecting what the
 * emitter receives. CuePlayer builds its state from the cues it holds, and show swaps them, then
 * idles the main looper so listeners see the change. The sync stamps each entering cue with the
 * store's playback position and default placement, emits an exit for cues that leave when new ones
 * arrive, and stops forwarding after dispose.
 */
package app.playback.ads

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import app.events.PlayerPauseEvent
import app.events.TrackEvent
import app.subtitles.AnchorType
import app.subtitles.LineType
import event.EventEmitter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.exoplayer.PlayerConfigHolder
import playback.store.PlaybackContext

@RunWith(RobolectricTestRunner::class)
class SubtitleCueSyncTest {
    /** A player that shows the cues it is given. */
    private class CuePlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        private var cues = CueGroup.EMPTY_TIME_ZERO

        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setCurrentCues(cues).build()

        fun show(vararg text: String) {
            currentCues // the player reads its first state before the change
            cues = CueGroup(text.map { Cue.Builder().setText(it).build() }, 0)
            // invalidateState makes SimpleBasePlayer call getState again and notify listeners of
            // the difference; the idle delivers that notification on the main looper.
            invalidateState()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun eachCueEntersWithDefaultsAndExitsWhenTheNextCuesArrive() {
        val player = CuePlayer()
        val store = PlaybackContext()
        val emitter = EventEmitter()
        val events = mutableListOf<Pair<String, String?>>()
        emitter.on(TrackEvent::class) { events.add("enter" to it.cue.text) }
        emitter.on(PlayerPauseEvent::class) { events.add("exit" to it.cue?.text) }
        val sync = SubtitleCueSync(store, emitter, PlayerConfigHolder(player))

        store.playbackState.position.flow.value = 12.5
        player.show("Hello")
        val enter = sync.pendingCues.single()
        // The cue's time is the 12.5 set on the store just before; line and position take
        // fractions of 0.85 and 0.5.
        assertEquals(listOf(12.5, 0.85f, 0.5f), listOf(enter.time, enter.line, enter.position))
        assertEquals(LineType.LineTypeFraction to AnchorType.AnchorTypeMiddle, enter.lineType to enter.positionAnchor)
        player.show("World", "Again")
        // Two cues replace one: Hello exits once, then each new cue enters, in order.
        assertEquals(listOf("enter" to "Hello", "exit" to "Hello", "enter" to "World", "enter" to "Again"), events)
        // After dispose the player's cues no longer reach the emitter.
        sync.dispose()
        player.show("Late")
        // Still four events: the cue shown after dispose adds nothing.
        assertEquals(4, events.size)
    }
}
