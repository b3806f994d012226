/*
 * Fills an analytics event with an asset's play: a fixed event name, the asset's id, whether it
 * plays live as text, and the user's subscription tier.
 */
package app.events

import app.analytics.AnalyticsEvent
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.packageName

/** The play event of an asset with the user's subscription tier. */
class PlayWithIdEvent(val isLive: Boolean, val asset: MediaAsset, val subscriptionType: Int) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.name = "play_with_subscription"
        event.put("content_id", asset.id)
        event.put("is_live", isLive.toString())
        // The tier arrives as a number and is recorded as the text that packageName gives for it.
        event.put("subscription_type", packageName(subscriptionType))
    }
}
