/*
 * Plays a title from its details screen and checks the player's fast-data setup. It looks at the
 * first request the local FastDataServer recorded, then at the configuration and started flag of
 * the plugin's fastData once that reports ready.
 */
package app.network2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import mobile.app.settle
import mobile.feature.player.brightcove.playFromDetails
import npaw.FastDataServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FastDataRequestTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun playingATitleSendsTheNpawInitRequestAndConfiguresFastDataWithTheSchemeBeforeTheHost() {
        val player = compose.playFromDetails("The Long Road").get()
        val fastData = player.npawParamManager.plugin!!.fastData
        // The setup completes asynchronously, so nothing is read until ready is true.
        settle { fastData.ready }

        // first() is the earliest request the server recorded.
        val sent = FastDataServer.requests.first()
        assertEquals("/data", sent.path)
        assertTrue(sent.query!!.contains("system=YOUR_NPAW_ACCOUNT_CODE"))
        val config = fastData.config!!
        // The URL carries the scheme before the host; the port is kept in its own field.
        assertEquals("https://fastdata.npaw.test", config.url)
        assertEquals("seeded-fastdata", config.name)
        assertEquals(8443, config.port)
        assertEquals(45, config.batchTime)
        assertTrue(fastData.started)
        // The view's options describe the title (ComposeUtils.contentTypeOf).
        assertEquals("Movie", player.npawParamManager.options.contentType)
    }
}
