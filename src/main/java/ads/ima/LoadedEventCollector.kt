/*
 * Feeds every AdsManagerLoadedEvent from the default IMA loader provider into one ImaEventHandler.
 */
package ads.ima

class LoadedEventCollector(
    private val loader: ImaAdsLoader,
) {
    suspend fun collect() {
        val eventHandler = ImaEventHandler(loader)
        (loader.imaAdLoaderProvider as DefaultImaAdLoaderProvider).adsManagerLoadedEvents
            .collect { eventHandler.onAdsManagerLoaded(it) }
    }
}
