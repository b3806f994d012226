package shared

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app1001.common.domain.model.Image
import app1001.common.domain.model.MediaAsset
import coil.compose.AsyncImage
import sharing.ShareType

/** app.share.shareAsset as the extension that the program details call. */
fun MediaAsset.shareAsset(context: Context, type: ShareType) = app.share.shareAsset(this, context, type)

/** The image from its address, cropped to the modifier's size; nothing without an image. */
@Composable
fun LoadImage(image: Image?, contentDescription: String?, modifier: Modifier = Modifier) {
    if (image != null) AsyncImage(image.url, contentDescription, modifier, contentScale = ContentScale.Crop)
}
