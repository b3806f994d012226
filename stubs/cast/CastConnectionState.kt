// Stand-in for the Bitmovin player SDK's cast connection state.
package cast

enum class CastConnectionState { Disconnected, Connecting, Connected }

class AudioPipeline
class CastController() {
    constructor(playbackContext: core.PlaybackContext, listener: CastListener) : this()
}
class CastRouter() {
    constructor(playbackContext: core.PlaybackContext, listener: CastListener) : this()
}
class CastTrackSelector() {
    constructor(eventEmitter: event.EventEmitter, config: castconfig.CastConfig) : this()
}
class DrmManager

/** The cast session and its holder as app/collect/DependencyFactory.kt kind 23 builds them (CastHandler, kind 22: below). */
class CastSessionHolder
/** The player's cast connector (ads/bridge/PlayerImpl's slot that app/collect/DependencyFactory.kt kind 23 feeds). */
class CastSession(val castContext: com.google.android.gms.cast.framework.CastContext, val holder: CastSessionHolder) : casting.CastConnector()

class CastMessageHandler
class CastSessionService(val castContext: com.google.android.gms.cast.framework.CastContext, val handler: CastMessageHandler, val forwarder: emitter.EventForwarder, val eventEmitter: emitter.EventEmitter, val mainHandler: android.os.Handler)

/** Loads a playlist on the cast receiver at a speed: it keeps the last playlist and speed it was given. */
class RemoteSourceLoader {
    var loaded: Pair<playlist.PlaylistConfig, Double>? = null

    fun load(playlistConfig: playlist.PlaylistConfig, playbackSpeed: Double) {
        loaded = playlistConfig to playbackSpeed
    }
}

/**
 * The SDK's cast handler (DependencyFactory kind 22): casting while the Cast framework's state (cast.state) is
 * connected; it is also the cast task DelegatingVrApi asks whether it is active, and the player's cast API (casting.CastApi).
 */
class CastHandler(val handler: android.os.Handler, val eventEmitter: event.EventEmitter) : casting.CastApi() {
    override fun isCasting(): Boolean = cast.state.currentCastState().connectionState == com.google.android.gms.cast.framework.CastState.CONNECTED

    fun isActive(): Boolean = isCasting()
}

/** The cast session listener of the cast player, disposed with it. */
class CastSessionObserver : f8.a_2 {
    override fun dispose() {}
}

/** The cast player's observer of the remote media queue: its cast context, the items it shows and its scope. */
class MediaQueueObserver(
    val castContext: com.google.android.gms.cast.framework.CastContext,
    val scope: kotlinx.coroutines.CoroutineScope,
) : com.google.android.gms.cast.framework.media.MediaQueue.Callback {
    var items: List<Any?> = emptyList()

    fun updateItems(items: List<Any?>) {
        this.items = items
    }
}
