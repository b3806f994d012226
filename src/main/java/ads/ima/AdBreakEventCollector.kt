/*
 * Streams the IMA ad events for one ad break into an AdBreakEventSink, taking the relay for that
 * break's ad item from the translator's relay provider.
 */
package ads.ima

import ads.playback.AdBreakItem

internal class AdBreakEventCollector(
    private val translator: ImaAdBreakTranslator,
    private val adBreak: AdBreakItem,
) {
    /**
     * Suspends for as long as the relay's event flow is collected and ends only when the calling
     * coroutine is cancelled.
     */
    suspend fun collect() {
        translator.imaAdEventRelayProvider
            .relayFor(adBreak.adItem)
            .adEvents
            .collect(
                AdBreakEventSink(
                    adBreak = adBreak,
                    translator = translator,
                ),
            )
    }
}
