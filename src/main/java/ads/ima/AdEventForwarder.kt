/*
 * Passes each IMA ad event into a relay's shared flow through a coroutine launched in the relay's
 * scope.
 */
package ads.ima

import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.launch

class AdEventForwarder(
    private val relay: ImaAdEventRelay,
) : AdEvent.AdEventListener {
    override fun onAdEvent(adEvent: AdEvent) {
        relay.scope.launch {
            relay.adEvents.emit(adEvent)
        }
    }
}
