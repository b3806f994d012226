package routing

import app1001.common.domain.model.Episode

/** Plays a show's episode (a click on it, or the route's auto-play once it is picked). */
fun interface ShowNavigator {
    fun play(episode: Episode)
}
