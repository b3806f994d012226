/*
 * The shrunk name of the session replay recorder that the plugin builds, and the setters its
 * callers use (A6.k_2, DispatchingLambda kind 0).
 */
package A6

import com.amplitude.android.sessionreplay.SessionReplay

typealias i_2 = SessionReplay

fun SessionReplay.setDeviceId(deviceId: String) {
    this.deviceId = deviceId
}

fun SessionReplay.setSessionId(sessionId: Long) {
    this.sessionId = sessionId
}
