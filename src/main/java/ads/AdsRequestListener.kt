/*
 * The ads-request kind of the merged listeners/EventDispatcher.kt (its else branch), whose other
 * kinds are player, Firebase and Braze internals that can't be built (README): the IMA plugin asks
 * for the ads of the video, and for free content the listener answers with one request for the
 * activity's ad tag.
 */
package ads

import app1001.common.domain.model.subscription.isFree
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.ads.interactivemedia.v3.api.AdsRequest
import mobile.feature.player.brightcove.PlayerActivity

class AdsRequestListener(private val kind: Int, private val first: Any?, private val second: Any?) : EventListener {
    override fun processEvent(event: Event) {
        val activity = first as PlayerActivity
        val adTagUrl = second as String
        // Ads are only requested for free content
        if (isFree(activity.viewModel.premiumContentType.value)) {
            val request = activity.imaSdkFactory.createAdsRequest()
            request.setAdTagUrl(adTagUrl)
            // The list holds only this one request. It is stored under the "adsRequests" key
            // before respond is called, so the responder receives the event with the property
            // already filled in.
            val list = ArrayList<AdsRequest>(1)
            list.add(request)
            event.properties["adsRequests"] = list
            activity.eventEmitter.respond(event)
        }
    }
}
