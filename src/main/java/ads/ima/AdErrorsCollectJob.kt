/*
 * Feeds the relay's ad error flow into a kind-1 collector, which treats every value as an
 * AdErrorEvent.
 */
package ads.ima

import ads.playback.AdBreakItem

internal class AdErrorsCollectJob(
    imaAdEventRelay: ImaAdEventRelay,
    imaAdsController2: ImaAdsController2,
    adItem: AdBreakItem
) {
    private val errorsFlow = imaAdEventRelay.adErrors
    private val controller = imaAdsController2
    private val adItem = adItem

    suspend fun run() {
        errorsFlow.collect(ImaAdEventCollector(controller, adItem, 1))
    }
}
