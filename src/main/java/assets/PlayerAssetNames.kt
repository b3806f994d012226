package assets

import app1001.common.domain.model.Asset
import app1001.common.domain.model.Channel
import app1001.common.domain.model.MediaAsset
import app1001.ui.compose.ComposeUtils

/** The analytics content type of an asset (ComposeUtils.contentTypeOf). */
fun contentTypeOf(asset: MediaAsset) = ComposeUtils.contentTypeOf(asset)

/** Whether the asset is a TV channel. */
fun isChannelAsset(asset: Asset?): Boolean = asset is Channel
