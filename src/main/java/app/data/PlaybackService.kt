package app.data

import app.assets.repository.AssetRepository
import app1001.common.domain.model.Asset
import app1001.common.domain.model.MediaAsset

/** Fetches the asset that is about to play from the content server (SubscriptionViewModel.trackPlay). */
class PlaybackService(val assetRepository: AssetRepository) {
    val playbackController: PlaybackService get() = this

    suspend fun fetchAsset(asset: MediaAsset, isLive: Boolean): Result<Asset> = assetRepository.getAssetById(asset.id)
}
