/*
 * Wires a player, an IMA ads loader and ImaAdsController2 onto one event emitter and one pair of
 * relay and components providers. It loads one tagged and one untagged item and enqueues the
 * loaded break. It then fires the break's ads-manager listeners by hand and checks the controller
 * state, the current ad and the forwarded error. The main looper is idled after each step, since
 * subscriptions and event handling run on it.
 */
package ads.ima

import addata.InternalAdSource
import ads.bridge.AdPlayerWrapper
import ads.bridge.PlayerImpl
import ads.model.LinearAd
import ads.playback.AdConfig
import ads.playback.AdLoadListener
import aditem.AdItem
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.collect.PlayerControls
import app.content.AdErrorEvent2
import app.mpeg.CastStateHolder
import com.bitmovin.player.api.PlayerConfig
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import deficiency.DeficiencyService
import emitter.PlayerEventEmitter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.AdaptationSet
import playback.TimeService
import provider.ScopeProvider
import scheduling.LoadingState
import scheduling.ScheduledAdItem
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ImaAdsController2Test {
    /**
     * Every method of the stub returns null, so it suits only interfaces whose calls here tolerate
     * null; a primitive return would fail on unboxing.
     */
    private inline fun <reified T> nothingDoing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Runs all tasks queued on Robolectric's paused main looper; the assertions depend on that
     * queued work having run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aScheduledBreakLoadsThroughImaStartsAndForwardsItsEventsAndErrors() {
        val emitter = PlayerEventEmitter()
        val playerConfig = PlayerConfig()
        val player = PlayerImpl(
            playerConfig, Handler(Looper.getMainLooper()), emitter, state.PlayerStore(), source.ConfigService(ApplicationProvider.getApplicationContext(), playerConfig),
            DeficiencyService(emitter), null, buffer.BufferApi(), exoplayer.ExoPlayerWrapper(),
            clock.ClockSynchronizationService(), source.LocalVolumeProcessingService(), drm.DrmSessionManagerCache(),
            nothingDoing(), playlistapi.EmptyPlaylistApi(), latency.EmptyLowLatencyApi(), null, null, null, null, null,
            null, nagra.NagraConnectPreloadingService(), core.RootCoroutineScope(),
        )
        val adConfig = AdConfig()
        // The loader and the controller share these relay and components providers, so the ads
        // manager kept for preRoll can be read back from components below.
        val relays = ImaAdEventRelayProvider(ScopeProvider())
        val components = ImaAdsComponentsProvider()
        val loader = ImaAdsLoader(
            store.Store(), emitter, DeficiencyService(emitter), adConfig, TimeService(), null, ImaDependencyCreator(), null,
            relays, components,
            DefaultImaAdLoaderProvider(ApplicationProvider.getApplicationContext(), emitter, adConfig, ImaDependencyCreator(), playerConfig),
            ScopeProvider(),
        )
        val controller = ImaAdsController2(
            AdPlayerWrapper(player), app.store.PlaybackContext(), app.scope.CoroutineScope(), emitter, playerConfig,
            adConfig, TimeService(), AdaptationSet(), nothingDoing<PlayerControls>(), CastStateHolder(), relays, components,
        )
        val failedLoads = mutableListOf<ScheduledAdItem>()
        loader.registerAdLoadListener(object : AdLoadListener {
            override fun onError(item: ScheduledAdItem, code: Int, message: String?, config: Any?) {
                failedLoads += item
            }
        })
        // Collects errors emitted on the shared emitter, to check that the IMA error reaches it.
        val adErrors = mutableListOf<AdErrorEvent2>()
        emitter.on(AdErrorEvent2::class) { adErrors += it }
        idle() // the loader's collectors subscribe
        val preRoll = ScheduledAdItem(null, AdItem("pre", listOf(InternalAdSource.Ima("https://ads.example/vast.xml"))))
        // Its IMA source has no tag URL, which the assertion below expects to make its load fail.
        val untagged = ScheduledAdItem(null, AdItem("mid", listOf(InternalAdSource.Ima(null)), position = "30"))
        loader.load(preRoll)
        loader.load(untagged)
        idle()
        assertEquals(LoadingState.LOADED, preRoll.loadingStates.value)
        assertEquals(listOf(untagged), failedLoads)

        controller.enqueueAdBreak(preRoll)
        idle() // the break's collectors subscribe to its relay
        // getValue throws if no manager is kept for preRoll, so this step also checks that the
        // break was tied to one.
        val manager = components.adsManagers.getValue(preRoll)
        assertTrue(manager.started)
        // A 15-second ad, first of a one-ad pod, skippable after 5 seconds; the duration is
        // asserted below.
        val ad = Ad("ad-1", 15.0, AdPodInfo(1, 1), skipTimeOffset = 5.0)
        // The test calls the listeners directly on the main thread in place of the IMA SDK, and
        // the following idle lets the relay's collectors handle the events.
        manager.adEventListeners.forEach { it.onAdEvent(AdEvent(AdEvent.AdEventType.STARTED, ad)) }
        manager.adErrorListeners.forEach { it.onAdError(AdErrorEvent(AdError("media failed", 405))) }
        idle()

        assertTrue(controller.adBreakStarted)
        assertEquals(15.0, (preRoll.currentAd as LinearAd).duration, 0.0)
        assertEquals(listOf(15.0), controller.adsFactoryHelper.startedAds)
        // The error code 405 given to the manager arrives unchanged on the emitter.
        assertEquals(listOf(405), adErrors.map { it.code })
    }
}
