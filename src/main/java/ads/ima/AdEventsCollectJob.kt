/*
 * Feeds the relay's ad event flow into a kind-0 collector; run suspends until the flow completes
 * or its coroutine is cancelled.
 */
package ads.ima

import ads.playback.AdBreakItem

internal class AdEventsCollectJob(
    imaAdEventRelay: ImaAdEventRelay,
    imaAdsController2: ImaAdsController2,
    adItem: AdBreakItem
) {
    private val eventsFlow = imaAdEventRelay.adEvents
    private val controller = imaAdsController2
    private val adItem = adItem

    suspend fun run() {
        eventsFlow.collect(ImaAdEventCollector(controller, adItem, 0))
    }
}
