/*
 * Stand-in for the Bitmovin player SDK's events (com.bitmovin.player.api.event), under the shrunk
 * names the app uses: p_2 is PlayerEvent.AdStarted (it carries the ad, i), h_2 AdError and i_2
 * AdFinished (AdEventListener's signatures name them); the others are player events that the app's
 * handlers only check by type.
 */
package I7

class p_2(@JvmField val i: z7.a_2?)

class h_2

class i_2

class c0_2

/** The play event (a the time it played from). */
class X_2(@JvmField val a: Double = 0.0) : u0_2()

class Y_2

/** The player events' base; b0_2 the first ready state, T_2 the paused event (a its time), t0_2 a warning (a its code, b its message). */
open class u0_2

class b0_2 : u0_2()

class T_2(@JvmField val a: Double) : u0_2()

class t0_2(@JvmField val a: F7.l_2, @JvmField val b: String) : u0_2()

class M0_2

/** The player's video-size-changed event, with the video's aspect ratio (d). */
class p0_2(@JvmField val d: Float)

/** The player's ad-break-started event (I7.a_2). */
class a_2

/** The player's ad-break event (I7.f_2) with its break (b), whose c() lists the break's ads. */
class f_2(@JvmField val b: AdBreakList?) {
    class AdBreakList(private val ads: List<Any?>?) {
        fun c(): List<Any?>? = ads
    }
}
