// Stand-in for the Bitmovin player SDK's cast connection state.
package cast

enum class CastConnectionState { Disconnected, Connecting, Connected }

class AudioPipeline
class CastController
class CastRouter
class CastTrackSelector
class DrmManager

class CastMessageHandler
class CastSessionService(val castContext: com.google.android.gms.cast.framework.CastContext, val handler: CastMessageHandler, val forwarder: emitter.EventForwarder, val eventEmitter: emitter.EventEmitter, val mainHandler: android.os.Handler)

class RemoteSourceLoader
