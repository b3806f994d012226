package progress

import app1001.common.domain.model.Asset
import app1001.common.domain.model.MediaAsset

/** The continue-watching rail: the assets of [progressSource] that were played in part. */
class ContinueWatching(val progressSource: ProgressSource) {
    fun inProgress(entries: List<Asset>): List<Asset> =
        entries.filter { it is MediaAsset && it.watchedPosition > 0 }
}
