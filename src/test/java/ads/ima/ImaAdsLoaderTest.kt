package ads.ima

import addata.InternalAdSource
import ads.playback.AdConfig
import ads.playback.AdLoadListener
import aditem.AdItem
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bitmovin.player.api.PlayerConfig
import com.google.ads.interactivemedia.v3.api.AdError
import deficiency.DeficiencyService
import emitter.PlayerEventEmitter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.TimeService
import provider.ScopeProvider
import scheduling.LoadingState
import scheduling.ScheduledAdItem
import store.Store

@RunWith(RobolectricTestRunner::class)
class ImaAdsLoaderTest {
    @Test
    fun anAdItemLoadsThroughImaOntoItsRelayAndAFailedOneIsReported() {
        val emitter = PlayerEventEmitter()
        val adConfig = AdConfig()
        val relays = ImaAdEventRelayProvider(ScopeProvider())
        val components = ImaAdsComponentsProvider()
        val provider = DefaultImaAdLoaderProvider(
            ApplicationProvider.getApplicationContext(), emitter, adConfig, ImaDependencyCreator(), PlayerConfig(),
        )
        val loader = ImaAdsLoader(
            Store(), emitter, DeficiencyService(emitter), adConfig, TimeService(), null, ImaDependencyCreator(), null,
            relays, components, provider, ScopeProvider(),
        )
        val failed = mutableListOf<Pair<ScheduledAdItem, Int>>()
        loader.registerAdLoadListener(object : AdLoadListener {
            override fun onError(item: ScheduledAdItem, code: Int, message: String?, config: Any?) {
                failed += item to code
            }
        })
        shadowOf(Looper.getMainLooper()).idle() // the loaded and error collectors subscribe
        val preRoll = ScheduledAdItem(null, AdItem("pre", listOf(InternalAdSource.Ima("https://ads.example/vast.xml"))))
        val midRoll = ScheduledAdItem(null, AdItem("mid", listOf(InternalAdSource.Ima(null)), position = "30"))
        loader.load(preRoll)
        loader.load(midRoll)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoadingState.LOADED, preRoll.loadingStates.value)
        val manager = components.adsManagers.getValue(preRoll)
        assertEquals(listOf(relays.relayFor(preRoll.adItem).adEventListener), manager.adEventListeners)
        assertTrue(preRoll.adBreak is ImaAdBreak)
        assertEquals(listOf(midRoll to AdError.AdErrorCode.UNKNOWN_ERROR.errorNumber), failed)
        assertTrue(loader.pendingAdItems.isEmpty())
    }
}
