/*
 * Acts as a destination plugin for an analytics client: setup builds a session replay instance
 * from the client's configuration, device id and current session id, and registers it with the
 * client. It also attaches a handler for when the client's m job completes. d later flushes that
 * same instance, so b must run before d. Every value that b passes into i_2 comes either from the
 * client or from the fixed fields below.
 */
package analytics.sessionreplay

import A6.i_2
import A6.j_2
import A6.k_2
import com.amplitude.android.sessionreplay.config.PrivacyConfig
import s6.v_2

class SessionReplayPlugin() : K6.a_2() {

    override val type: K6.j_2 = K6.j_2.Destination
    lateinit var amplitude: s6.c_2
    lateinit var androidConfiguration: s6.e_2
    lateinit var sessionReplay: i_2
    val sampleRate: Number = 0.0133
    val autoStart: Boolean = true
    val serverUrl: String? = null
    val sessionReplayIdNull: Int? = null
    val lastIndex: Int? = null
    val internalOptions: B6.a_2 = B6.a_2()
    val privacyConfig: PrivacyConfig = PrivacyConfig()

    val isLive: Boolean = true

    override fun a(amplitude: s6.c_2) {
        this.amplitude = amplitude
    }

    override fun b(amplitude: s6.c_2) {
        // The attach step a runs first, then the client is also stored in b.b and read for every
        // value the constructor needs.
        a(amplitude)
        b.b = amplitude
        this.amplitude = amplitude
        val configuration = amplitude.a
        androidConfiguration = configuration
        // A client with no device id passes an empty string instead of null.
        val deviceId = amplitude.d() ?: ""
        // The cast throws ClassCastException if the client's g is not a v_2.
        val timeline = amplitude.g as v_2
        // The session id is read once here, so the replay instance starts with the session current
        // at setup.
        val sessionId = timeline.f.get()
        val logger = amplitude.h()

        val result = i_2(
            configuration.a,
            configuration.b,
            deviceId,
            sessionId,
            androidConfiguration.f,
            sampleRate,
            logger,
            autoStart,
            androidConfiguration.n,
            serverUrl,
            sessionReplayIdNull,
            lastIndex,
            internalOptions,
            privacyConfig,
            "plugin-session-replay-android/0.20.3",
            isLive,
        )
        sessionReplay = result
        e().a(j_2(result))
        // The k_2 handler receives the client and this plugin and runs when the client's m job
        // completes.
        e().m.invokeOnCompletion(k_2(0, amplitude, this))
    }

    override fun d() {
        // Throws UninitializedPropertyAccessException if b has not run, since sessionReplay is
        // lateinit.
        sessionReplay.flush()
    }

    override fun e(): s6.c_2 = amplitude
}
