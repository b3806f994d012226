/*
 * Stand-in for the Amplitude session replay recorder (the shrunk A6.i_2; the first commit's copy,
 * com/amplitude/android/sessionreplay/SessionReplay.kt, needs the SDK's other, missing internals)
 * and for the plugin (A6.j_2) that registers it with the analytics client. The recorder keeps what
 * it was built with, the device and session ids it is given, and counts its flushes; an opted-out
 * recorder sends nothing, so its flushes do nothing.
 */
package A6

import android.content.Context
import com.amplitude.android.sessionreplay.config.PrivacyConfig

class i_2(
    val apiKey: String,
    val context: Context,
    deviceId: String,
    sessionId: Long,
    val optOut: Boolean,
    val sampleRate: Number,
    val logger: s6.AmplitudeLogger,
    val enableRemoteConfig: Boolean,
    val serverZone: String,
    val serverUrl: String?,
    val bandwidthLimitBytes: Int?,
    val storageLimitMB: Int?,
    val internalOptions: B6.a_2,
    val privacyConfig: PrivacyConfig,
    val library: String,
    val autoStart: Boolean,
) {
    var currentDeviceId = deviceId
        private set
    var currentSessionId = sessionId
        private set
    var flushes = 0
        private set

    fun setDeviceId(deviceId: String) {
        currentDeviceId = deviceId
    }

    fun setSessionId(sessionId: Long) {
        currentSessionId = sessionId
    }

    fun flush() {
        if (!optOut) flushes++
    }
}

class j_2(val sessionReplay: i_2) : K6.a_2() {
    override val type = K6.j_2.Enrichment
    private lateinit var amplitude: s6.c_2

    override fun a(amplitude: s6.c_2) {
        this.amplitude = amplitude
    }

    override fun e(): s6.c_2 = amplitude
}
