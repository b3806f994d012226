package app.network2

import android.os.Looper
import fastdata.FastDataService
import fastdata.Plugin
import fastdata.PluginOptions
import fastdata.SuccessListener
import npaw.FastDataServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FastDataRequestTest {
    @Test
    fun initRequestReachesTheServerAndConfiguresFastDataWithTheSchemeBeforeTheHost() {
        val fastData = FastDataService(Plugin(PluginOptions(useHttps = true)))
        val request = HttpRequest(FastDataServer.baseUrl, "/data")
        request.params = hashMapOf("system" to "seeded", "pluginVersion" to mapOf("v" to 6), "events" to "dropped")
        request.successListeners += SuccessListener(fastData)
        request.enqueue()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = FastDataServer.requests.single()
        assertEquals("/data", sent.path)
        assertTrue(sent.query!!.contains("system=seeded"))
        assertTrue(!sent.query!!.contains("events"))
        val config = fastData.config!!
        assertEquals("https://fastdata.npaw.test", config.url)
        assertEquals("seeded-fastdata", config.name)
        assertEquals(8443, config.port)
        assertEquals(45, config.batchTime)
        assertTrue(fastData.started && fastData.ready)
    }
}
