package app.event

import mobile.app.SETTLE_MILLIS
import android.os.Looper
import java.time.Duration
import mobile.app.Mobile1001Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An item selected at the main view model loads and, live, plays through the main screen. Alone in
 * its class: the main screen must be the first one drawn in the JVM for its event collection to run.
 */
@RunWith(RobolectricTestRunner::class)
class ItemSelectionTest {
    @Test
    fun aSelectedLiveItemPlays() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup()
        val viewModel = controller.get().viewModel
        viewModel.onUiEvent(ItemSelectedEvent("live-1"))
        val deadline = System.currentTimeMillis() + SETTLE_MILLIS
        while (viewModel.pendingMedia == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // The main screen plays it: signed out, it waits and the sign-in dialog opens.
        assertEquals("live-1", viewModel.pendingMedia?.asset?.id)
        assertTrue(viewModel.uiState.value.showProceedToLoginDialog)
        controller.pause().stop().destroy()
    }
}
