package components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app1001.common.domain.model.Image
import coil.compose.AsyncImage

/** A program card's image slots: kind 1 the thumbnail (cropped to fill), 2 the channel logo (fitted); a null image leaves it empty. */
class ImageSlot(private val image: Image?, private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (image != null) {
                AsyncImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = if (kind == 1) ContentScale.Crop else ContentScale.Fit,
                )
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
