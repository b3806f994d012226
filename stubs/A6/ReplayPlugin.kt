/*
 * Stand-in for the Amplitude session replay SDK's plugin (shrunk A6.j_2) that registers its
 * recorder (A6.i_2, the app's copy com/amplitude/android/sessionreplay/SessionReplay.kt) with the
 * analytics client.
 */
package A6

class j_2(val sessionReplay: i_2) : K6.a_2() {
    override val type = K6.j_2.Enrichment
    private lateinit var amplitude: s6.c_2

    override fun a(amplitude: s6.c_2) {
        this.amplitude = amplitude
    }

    override fun e(): s6.c_2 = amplitude
}
