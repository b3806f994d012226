package app.error

/** Why a playback could not start. */
sealed class PlaybackError

/** The video is refused where the viewer is (the catalog's CLIENT_GEO). */
object PlaybackErrorOther : PlaybackError()

/** Any other refusal: no token, no video, no stream. */
object PlaybackErrorState : PlaybackError()
