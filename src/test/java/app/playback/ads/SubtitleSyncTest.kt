/*
 * Checks that SubtitleSourceSyncer, once built for a source, records one subtitle selection in the
 * track manager's action store. The selection is the forced track whose language matches the audio
 * chosen for the session's current player. After dispose, the syncer records no more selections.
 * The session state is set before the syncer is constructed, and the unconfined dispatcher runs
 * its collection inline, so the action is already stored when the assertions read it.
 */
package app.playback.ads

import app.playback.Session
import app.scope.SourceScope
import audio.AudioSelection
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import player.SelectSubtitleTrackAction
import subtitles.ActionStore
import subtitles.TrackManager

class SubtitleSyncTest {
    @Test
    fun aForcedSubtitleInTheAudiosLanguageIsSelectedForTheSource() {
        val forcedEnglish = SubtitleTrack("en-forced", language = "en", isForced = true)
        val forcedFrench = SubtitleTrack("fr-forced", language = "fr", isForced = true)
        // The plain French track shares the audio's language but is not forced, so assertSame on
        // the single action shows that only the forced French track is picked.
        val tracks = listOf(forcedEnglish, SubtitleTrack("fr", language = "fr"), forcedFrench)
        val actions = ActionStore()
        val session = Session(TrackManager(tracks, actions), forcedEnglish)
        // French audio is selected on the local player, English on the cast one.
        session.currentState().player.flow.value = "local"
        session.currentState().options.flow.value = mapOf(
            "cast" to AudioSelection(AudioTrack("a-en", language = "en")),
            "local" to AudioSelection(AudioTrack("a-fr", language = "fr")),
        )
        val syncer = SubtitleSourceSyncer("source-1", session, SourceScope(CoroutineScope(Dispatchers.Unconfined)))

        // single() fails if the syncer stored no action or more than one, so construction yields
        // exactly one selection.
        val action = actions.actions.single() as SelectSubtitleTrackAction
        assertEquals("source-1", action.playerId)
        assertSame(forcedFrench, action.track)
        // Once disposed, a change of selection selects nothing more.
        syncer.dispose()
        session.currentState().selected.flow.value = SubtitleTrack("de-forced", language = "de", isForced = true)
        assertEquals(1, actions.actions.size)
    }
}
