package castsession

/** How far a cast session has come. */
enum class CastConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED }

/** What a media route plays on: nothing, this device, or a cast device. */
enum class CastRouteType { NONE, LOCAL, CAST }

class CastRoute(val type: CastRouteType)

/** The cast button's state: the selected route and the session's status. */
data class CastUiState(val route: CastRoute, val connectionStatus: CastConnectionStatus)
