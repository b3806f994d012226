package app.player4

/** No load is running (the token was fetched, the catalog lookup runs). */
object Idle : LoadState(false)

/** The load failed while the network is down. */
object ConnectionIdle : LoadState(true)

/** The load failed with the network up: the playback error. */
object PlaybackStateReady : LoadState(true)

/** The catalog refused the video in the viewer's country (CLIENT_GEO). */
object PlaybackStateGeoBlocked : LoadState(true)

/** The live stream is not on air. */
object PlaybackStateLiveUnavailable : LoadState(true)

/** The load failed while the network is down (the stream loaders' name). */
object PlaybackStateCasting : LoadState(true)

/** The load failed while the network is down (the stream loaders' name). */
object CastCommand : LoadState(true)

/** The licence server refused the protected source's key. */
object PlaybackStateLicenseError : LoadState(true)
