// Stand-in for the Bitmovin player SDK's cast connection state.
package cast

enum class CastConnectionState { Disconnected, Connecting, Connected }

class AudioPipeline
class CastController
class CastRouter
class CastTrackSelector
class DrmManager
