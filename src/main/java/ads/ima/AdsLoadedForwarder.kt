/*
 * Sends each loaded AdsManager event from the IMA SDK to the loader provider.
 */
package ads.ima

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent

/**
 * Forwards IMA ads loaded events to the ad event flow.
 */
internal class AdsLoadedForwarder(
    private val owner: DefaultImaAdLoaderProvider,
) : AdsLoader.AdsLoadedListener {
    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        // Never suspends inside the SDK callback, because the target flow's buffer is unbounded.
        owner.adEvents.tryEmit(adsManagerLoadedEvent)
    }
}
