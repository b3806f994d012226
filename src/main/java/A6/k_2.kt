/*
 * The session replay plugin's handler for its Amplitude client being built (kind 0 of
 * analytics/sessionreplay/DispatchingLambda, whose other kinds keep that file out of the build):
 * logs the client's device id and session id, then copies both into the plugin's replay.
 */
package A6

import analytics.sessionreplay.SessionReplayPlugin

class k_2(val kind: Int, val first: Any?, val second: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val amplitude = first as s6.c_2
        val logger = amplitude.h()
        val deviceId = amplitude.d()
        val timeline = amplitude.g as s6.v_2
        logger.a("SessionReplayPlugin Amplitude.isBuilt deviceId=$deviceId sessionId=${timeline.f.get()}")
        val plugin = second as SessionReplayPlugin
        plugin.sessionReplay.setDeviceId(amplitude.d() ?: "session-replay-test-device-id")
        plugin.sessionReplay.setSessionId(timeline.f.get())
    }
}
