/*
 * Stand-in for the player SDK's cast configuration (the playlist's sources, whether it is ready, a change
 * callback) and its cast media loader (the media tracker, whose messenger tells the receiver of the source).
 */
package cast

import kotlinx.coroutines.flow.MutableStateFlow

class CastConfig(private val sources: List<Any?> = emptyList(), var ready: Boolean = false) {
    var onChanged: (() -> Unit)? = null

    fun isReady(): Boolean = ready

    fun sourceAt(index: Int): Any? = sources.getOrNull(index)
}

class CastPlayerState {
    class Media {
        val contentId = MutableStateFlow<String?>(null)
    }

    class PlaybackState {
        val media = Media()
    }

    private val state = PlaybackState()

    fun getPlaybackState(): PlaybackState = state
}

class CastMessenger(val player: CastPlayerState) {
    /** The content and source ids last sent to the receiver. */
    var lastUpdate: Pair<String, String?>? = null

    fun updateSource(contentId: String, sourceId: String?) {
        lastUpdate = contentId to sourceId
    }
}

class CastMediaTracker(val messenger: CastMessenger) {
    var currentSource: Any? = null
}

class CastMediaLoader(val config: Any, val tracker: CastMediaTracker) {
    constructor(pipeline: AudioPipeline, trackSelector: CastTrackSelector) : this(pipeline, CastMediaTracker(CastMessenger(CastPlayerState())))
    var needsSync: Boolean = false
}

/** The SDK's lookup of the current cast session. */
object CastUtils {
    fun currentSession(castContext: com.google.android.gms.cast.framework.CastContext?) = castsession.getCurrentCastSession(castContext)
}
/** What holds the SDK's cast context (its cast messaging service extends it). */
open class CastContextHolder(@JvmField val castContext: com.google.android.gms.cast.framework.CastContext) {
    constructor(
        castContext: com.google.android.gms.cast.framework.CastContext, handler: android.os.Handler, eventEmitter: event.EventEmitter,
        sourceProvider: app.collect.SourceProvider, drmManager: DrmManager, audioPipeline: AudioPipeline,
    ) : this(castContext)
}

/** The SDK's player controller, as app/collect/ConfigurableProviderFactory.java kind 2 builds it: it keeps what it is given. */
class PlayerController(
    val store: session.PlaybackContext, val eventEmitter: event.EventEmitter, val sourceProvider: app.collect.SourceProvider,
    val adsEventSource: adevents.AdsEventSource, val controls: app.collect.PlayerControls, val playbackController: app.collect.PlaybackController,
    val remoteSourceLoader: RemoteSourceLoader, val session: app.collect.PlayerSession, val eventDispatcher: events.EventDispatcher,
) {
    /** Set when DefaultPlayer disposes it, before its handlers leave the public and private emitters. */
    var isDisposed = false
    val privateEventEmitter = event.EventEmitter()

    fun onPlaying(event: Any) {}

    fun onCastWaitingForDevice(event: Any) {}

    fun onCastStarted(event: Any) {}

    fun onCastStopping(event: Any) {}
}
