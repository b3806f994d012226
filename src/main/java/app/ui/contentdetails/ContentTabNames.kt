package app.ui.contentdetails

import androidx.compose.runtime.Composable
import app1001.common.domain.model.Movie
import contentdetails.ContentPreviewLambda
import playback.TrailerPlayback

/** The detail pager's composable slots: a row's item preview is the empty ContentPreviewLambda, as in the program's rows. */
internal object DetailsComposables {
    val rowItem: @Composable () -> Unit get() = ContentPreviewLambda
}

/** The trailer tab's source: starts [movie]'s trailer through [trailerState]. */
class PlayerSourceFactory(private val trailerState: TrailerPlayback, private val movie: Movie) : () -> Unit {
    override fun invoke() = trailerState.play(movie)
}
