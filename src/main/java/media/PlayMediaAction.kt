package media

import app1001.common.domain.model.Media

/** Plays a media item (app/mapping/SwitchLambda.kt kind 26: the guide's current program). */
fun interface PlayMediaAction {
    operator fun invoke(media: Media)
}
