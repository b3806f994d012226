package playback

import app1001.common.domain.model.Movie

/** The movie page's trailer player: [start] plays a movie's trailer (the trailer tab, ContentTabPagerPage). */
class TrailerPlayback(private val start: (Movie) -> Unit) {
    fun play(movie: Movie) = start(movie)
}
