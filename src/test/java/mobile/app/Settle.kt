package mobile.app

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** How long a test waits for the state it expects, generous enough for a slow, busy machine. */
const val SETTLE_MILLIS = 30_000L

/** Idles the main looper until [done] holds, for [SETTLE_MILLIS] at most. */
fun settle(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + SETTLE_MILLIS
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    fail("Did not settle")
}
