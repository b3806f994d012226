/*
 * Fills an analytics event for a media asset and picks its name and properties by kind. Kind 0
 * describes a subscribe-to-watch click. Any other kind describes playback and also adds the
 * content tier. Both paths record the title, joined genre names, provider, content type, external
 * flag and package name.
 */
package app.subscription

import app.analytics.AnalyticsEvent
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.packageName
import app1001.ui.compose.ComposeUtils

internal class TrackingLambda(val asset: MediaAsset, val kind: Int) : (AnalyticsEvent) -> Unit {
    override fun invoke(track: AnalyticsEvent) {
        // Only 0 is special-cased, so kinds 1 and 21 both produce play_title.
        when (this.kind) {
            0 -> {
                track.name = "subscribe_to_watch_clicked"
                track.put("content_title", asset.title)
                track.put("content_category",
                    asset.genres.joinToString(transform = GenreNameSelector.GENRE_NAME))
                track.put("content_provider", ComposeUtils.providerName(asset, asset.premiumContentType))
                track.put("content_type", ComposeUtils.contentTypeOf(asset).name)
                // A null isExternalSource counts as false, so the value is always the string
                // "true" or "false".
                track.put("is_external", (asset.isExternalSource == true).toString())
                track.put("package_type", asset.packageName())
            }
            else -> {
                track.name = "play_title"
                track.put("content_title", asset.title)
                track.put("content_category",
                    asset.genres.joinToString(transform = GenreNameSelector.GENRE_NAME_ALT))
                track.put("content_provider", ComposeUtils.providerName(asset, asset.premiumContentType))
                track.put("content_type", ComposeUtils.contentTypeOf(asset).name)
                track.put("is_external", (asset.isExternalSource == true).toString())
                track.put("package_type", asset.packageName())
                track.put("content_tier", asset.contentTier)
            }
        }
    }
}
