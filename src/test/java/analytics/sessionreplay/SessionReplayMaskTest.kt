/*
 * Tags the content view's first child for masking, turns sampling on, and checks that the recorded
 * Compose view carries amp-mask and that each text holds only asterisks and whitespace.
 */
package analytics.sessionreplay

import android.view.ViewGroup
import com.amplitude.android.sessionreplay.SessionReplay
import mobile.app.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionReplayMaskTest : ReplayAppTest() {
    @Test
    fun aViewTaggedToBeMaskedHasItsComposablesTextMasked() {
        val replay = startHome()
        val content = activity.get().findViewById<ViewGroup>(android.R.id.content)!!
        SessionReplay.mask(content.getChildAt(0))
        sampleAll(replay)
        // Waits for at least one text, because the forEach check below would pass on an empty
        // list.
        settle { redraw(); texts(replay).isNotEmpty() }
        assertEquals("amp-mask", fullSnapshotRoot(replay)!!.find { it.className.endsWith("AndroidComposeView") }!!.maskTag)
        texts(replay).forEach { text -> assertTrue(text, text.all { it == '*' || it.isWhitespace() }) }
    }
}
