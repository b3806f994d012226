/*
 * Runs collectAdState against an AdStateHolder and checks that the handler sees the flag's
 * starting value and then each change, in order.
 */
package app.ads

import app.adstate.AdStateHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdStateCollectorTest {
    @Test
    fun eachValueOfTheAdFlagReachesItsHandler() = runBlocking {
        val handled = mutableListOf<Boolean>()
        val holder = AdStateHolder { handled += it }
        // UNDISPATCHED on Unconfined starts collecting on this thread before launch returns, so
        // the starting false is handled before the flag is first set.
        val job = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            with(AdStateCollector(holder)) { collectAdState() }
        }
        holder.mutableAdFlag.value = true
        holder.mutableAdFlag.value = false
        // The collection never ends by itself, so without this cancel runBlocking would not
        // return.
        job.cancel()
        assertEquals(listOf(false, true, false), handled)
    }
}
