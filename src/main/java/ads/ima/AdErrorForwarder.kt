/*
 * Passes IMA ad errors on to one of two shared flows. The kind given at construction picks the
 * target.
 */
package ads.ima

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import kotlinx.coroutines.launch

class AdErrorForwarder(
    private val owner: Any,
    private val kind: Int,
) : AdErrorEvent.AdErrorListener {
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // Kind 0 forwards to an event relay, any other kind to an ads loader provider
        when (kind) {
            0 -> {
                // The owner must match the kind. Kind 0 needs an ImaAdEventRelay and any other
                // kind a DefaultImaAdLoaderProvider, otherwise the cast throws ClassCastException.
                val relay = owner as ImaAdEventRelay
                relay.scope.launch {
                    relay.adErrors.emit(adErrorEvent)
                }
            }

            else -> {
                val loader = owner as DefaultImaAdLoaderProvider
                // tryEmit never suspends, so the SDK callback returns at once.
                loader.adErrors.tryEmit(adErrorEvent)
            }
        }
    }
}
