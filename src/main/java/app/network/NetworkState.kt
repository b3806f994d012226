package app.network

/** The device's network: connected (with its kind) or not. */
sealed class NetworkState

data class ConnectedNetwork(val type: NetworkType) : NetworkState()

data object NoNetwork : NetworkState()

enum class NetworkType { WIFI, MOBILE, OTHER }
