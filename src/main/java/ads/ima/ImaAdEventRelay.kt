/*
 * Gives one ad item its own channel: the SDK listeners push events and errors into two shared
 * flows, and collectors read them.
 */
package ads.ima

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import kotlinx.coroutines.flow.MutableSharedFlow
import scope.ComponentScope

class ImaAdEventRelay(
    mainScope: ComponentScope,
) {
    val scope: ComponentScope = mainScope
    /**
     * Has no replay and no buffer. Emit suspends until every current subscriber takes the event,
     * and an event emitted while nobody subscribes is lost.
     */
    val adEvents = MutableSharedFlow<AdEvent>()
    val adErrors = MutableSharedFlow<AdErrorEvent>()
    val adEventListener = AdEventForwarder(relay = this)
    val adErrorListener = AdErrorForwarder(owner = this, kind = 0)
    /**
     * Set to null by the provider's dispose after both listeners have been removed from it.
     */
    var adsManager: AdsManager? = null
}
