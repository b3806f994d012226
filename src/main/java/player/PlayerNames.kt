/*
 * The Brightcove player screen's names in package player: its view model is app/player3's
 * PlayerViewModel (also called VideoPlayerViewModel), its analytics event and the action that
 * hands the playback service's reports to the view model.
 */
package player

import app.analytics.AnalyticsEvent as TrackedEvent
import app1001.common.domain.model.MediaAsset

typealias PlayerViewModel = app.player3.PlayerViewModel

/** A player analytics event: its name, the screen, the asset's id and title, and extra properties. */
class AnalyticsEvent(
    private val name: String,
    private val screenName: String,
    private val asset: MediaAsset?,
    private val properties: Map<String, String>,
    private val kind: Int,
) : (TrackedEvent) -> Unit {
    override fun invoke(event: TrackedEvent) {
        event.name = name
        event.putProperty("screen_name", screenName)
        event.putProperty("content_id", asset?.id)
        event.putProperty("content_title", asset?.displayTitle)
        event.properties().putAll(properties)
    }
}

/** Hands each report of the playback service to the view model. */
class PlaybackEventAction(private val viewModel: PlayerViewModel, private val unused: Any?) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) = viewModel.processEvent(event)
}
