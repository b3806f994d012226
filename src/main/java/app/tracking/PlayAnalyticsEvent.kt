package app.tracking

import app.analytics.AnalyticsEvent
import app1001.common.domain.model.MediaAsset

/** The play event of an asset (kind 2): its title, id and whether it is live. */
class PlayAnalyticsEvent(val isLive: Boolean, val asset: MediaAsset, val kind: Int) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.name = "play"
        event.put("content_title", asset.title)
        event.put("content_id", asset.id)
        event.put("is_live", isLive.toString())
    }
}
