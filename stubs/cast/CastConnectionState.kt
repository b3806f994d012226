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

/** The cast handler, session and its holder as app/collect/DependencyFactory.kt kinds 22-23 build them. */
class CastHandler(val handler: android.os.Handler, val eventEmitter: event.EventEmitter)
class CastSessionHolder
class CastSession(val castContext: com.google.android.gms.cast.framework.CastContext, val holder: CastSessionHolder)

class CastMessageHandler
class CastSessionService(val castContext: com.google.android.gms.cast.framework.CastContext, val handler: CastMessageHandler, val forwarder: emitter.EventForwarder, val eventEmitter: emitter.EventEmitter, val mainHandler: android.os.Handler)

class RemoteSourceLoader
