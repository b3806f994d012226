package player

import app.main.navigation.MainNavigator
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Trailer
import app1001.common.domain.model.TrailerMedia
import app1001.common.domain.model.createMedia

/** Plays an asset: a movie, an episode or a trailer becomes the media that [onPlay] plays; other assets play nothing. */
class PlayerLauncher(private val onPlay: (Media) -> Unit) {
    fun play(asset: Asset, navigator: MainNavigator) = navigator.invokeWithMedia(asset, onPlay)

    /** Plays media that a screen built itself (a program's). */
    fun play(media: Media) = onPlay(media)

    /** The same for screens that hold no navigator (downloads). */
    fun play(asset: Asset) {
        when (asset) {
            is Movie -> onPlay(asset.createMedia())
            is Episode -> onPlay(createMedia(null, asset))
            is Trailer -> onPlay(TrailerMedia(asset))
            else -> Unit
        }
    }
}
