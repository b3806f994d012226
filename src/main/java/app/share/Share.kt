package app.share

import android.content.Context
import android.content.Intent
import app.tracking.ShareLevel
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Episode

/**
 * Shares an asset through the system's share sheet: its title (with the show's title for an
 * episode shared from the player) and its address.
 */
fun shareAsset(asset: MediaAsset, context: Context, level: ShareLevel) {
    val title = if (asset is Episode && level == ShareLevel.EPISODE_PLAYER_LEVEL && !asset.playerSubtitle.isNullOrEmpty()) {
        "${asset.playerSubtitle} - ${asset.displayTitle ?: asset.title}"
    } else {
        asset.displayTitle ?: asset.title
    }
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, "$title\nhttps://videoapp.example/asset/${asset.id}")
    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
