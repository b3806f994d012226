/*
 * Feeds every IMA ad error event from the default loader provider into one ImaEventHandler.
 */
package ads.ima

class ErrorEventCollector(
    private val loader: ImaAdsLoader,
) {
    suspend fun collect() {
        val eventHandler = ImaEventHandler(loader)
        (loader.imaAdLoaderProvider as DefaultImaAdLoaderProvider).adErrorEvents
            .collect { eventHandler.onAdError(it) }
    }
}
