package navigation

import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset

/** A detail screen's way back (up). */
fun interface DetailRoute {
    fun up()
}

/** Opens an episode's own page. */
fun interface EpisodeRoute {
    fun open(episode: Episode)
}

/** Plays content in the app's player. */
fun interface PlayerRoute {
    fun play(asset: MediaAsset)
}

/** Opens an outside link (an external provider's content, a trailer). */
fun interface ActionRoute {
    fun open(url: String)
}

/** Opens the subscription offer. */
fun interface PaywallRoute {
    fun subscribe()
}
