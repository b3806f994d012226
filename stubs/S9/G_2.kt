/*
 * Stand-in for the Bitmovin player SDK's live-source controller (shrunk S9.G_2), as the live-source
 * kind of app/playback/ads/AdTagCollector.kt uses it: h the sources by id, o/m/n the selected
 * source's target latency and its catch-up and fall-back synchronization, g the latency that the
 * player follows; E_2 the job that runs for a selected source.
 */
package S9

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class G_2(val h: SourceRegistry, val g: LatencyTarget) {
    var o: Double? = null
    var m: TargetSynchronizationConfig? = null
    var n: TargetSynchronizationConfig? = null
}

/** The player's sources by id. */
class SourceRegistry(private val sources: Map<String, A9.o0_2>) {
    fun d(id: String): A9.o0_2? = sources[id]
}

/** The target latency that the player follows. */
class LatencyTarget {
    var latency: Double? = null
        private set

    fun a(value: Double?) {
        latency = value
    }
}

/** The job of a selected live source: it keeps the player at the source's target latency. */
class E_2(
    private val controller: G_2,
    private val sourceId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.g.a(controller.o)
    }
}

/** Player SDK services under their shrunk names, each built over the one dependency it is given. */
/** The player's time service: b the current time, maxTimeShift the furthest time shift back (negative, seconds). */
class f_2(var currentTime: kotlin.time.Duration = kotlin.time.Duration.ZERO, var maxTimeShift: Double = 0.0) {
    fun b(): kotlin.time.Duration = currentTime
}

/** The live edge provider: the measured latency (seconds behind the live edge), when known. */
class l_2(var latency: Double? = null)

/** A source's seekable window: a its start and b its offset, in milliseconds. */
class L_2(@JvmField val a: Long, @JvmField val b: Long)

class b_2(val dependency: w9.F_2)

class o_2(val dependency: y8.p_2)

class p_2(val dependency: u9.a_2)

class N_2(val dependency: I9.v_2)
