/*
 * Loads the video for an asset by its id and catches every Throwable, so the caller never sees a
 * throw from this call.
 */
package app.player3

import app1001.common.domain.model.MediaAsset
import timber.log.Timber

suspend fun PlayerViewModel.loadAsset(asset: MediaAsset) {
    try {
        loadVideo(asset.id)
    } catch (e: Throwable) {
        // Failures are only logged; errors raised while logging are ignored as well.
        try {
            Timber.tag("runCatchingWithLog")
            Timber.d(e, "Error: %s", e.message)
        } catch (ignored: Throwable) {
        }
    }
}
