// Stand-in for the Bitmovin player SDK's cast connection state.
package cast

enum class CastConnectionState { Disconnected, Connecting, Connected }
