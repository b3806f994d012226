package share

import android.content.Context
import android.content.Intent
import app.analytics.analyticsTracker
import app1001.common.domain.model.MediaAsset
import tracking.ShareSource

/** Shares the asset's title through the system's share sheet, and tracks where it was shared from. */
fun shareAsset(asset: MediaAsset, context: Context, source: ShareSource) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, asset.title)
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    analyticsTracker().logEvent("share", mapOf("contentId" to asset.id, "source" to source.name))
}
