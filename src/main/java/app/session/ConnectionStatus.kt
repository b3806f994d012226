package app.session

import com.google.android.gms.cast.framework.CastSession

/** Where the cast connection stands. */
enum class ConnectionState { DISCONNECTED, CONNECTED }

/** The cast connection and, while connected, its session (CastDelegate.castState). */
data class ConnectionStatus(val state: ConnectionState, val session: CastSession? = null) {
    /** The state under the name that the media launch (EventCollector kind 20) reads. */
    val status: ConnectionState get() = state
}
