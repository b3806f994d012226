/*
 * Stand-in for the Bitmovin player SDK's source (shrunk A9.o0_2, a source f_2): C (liveConfig) its live configuration, c
 * (sourceConfig) its source config; r0_2 the player's sources (a the active one); p0_2 what the live start seeks with (a the time-shift seeker, b
 * the seek mode); z0_2 the player listener of PlaybackStateSynchronizer; v_2 and x_2 the live start's two jobs
 * (app/collect/PlaybackStateCollector.kt and PlaybackStateObserver.kt) as LiveStartOffsetController launches them.
 */
package A9

import app.collect.LiveStartOffsetController
import app.collect.PlaybackStateCollector
import app.collect.PlaybackStateObserver
import app.collect.PlaybackStateSynchronizer
import app.collect.TimeShiftSeeker
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.source.SourceConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

interface f_2

class o0_2(private val liveConfig: SourceLiveConfig, @JvmField val c: SourceConfig) : f_2 {
    fun C(): SourceLiveConfig = liveConfig

    fun liveConfig(): SourceLiveConfig = liveConfig

    val sourceConfig: SourceConfig get() = c
}

open class p0_2(@JvmField val a: TimeShiftSeeker, @JvmField val b: SeekMode)

class z0_2(val synchronizer: PlaybackStateSynchronizer)

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun v_2(controller: LiveStartOffsetController, completion: Continuation<*>?): Function2<CoroutineScope, Continuation<Unit>, Any?> =
    PlaybackStateCollector(controller) as Function2<CoroutineScope, Continuation<Unit>, Any?>

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun x_2(controller: LiveStartOffsetController, completion: Continuation<*>?): Function2<CoroutineScope, Continuation<Unit>, Any?> =
    PlaybackStateObserver(controller) as Function2<CoroutineScope, Continuation<Unit>, Any?>

/** Player SDK types under their shrunk names, as its single-dependency factory builds and hands them on. */
class X_2

class r0_2 {
    val sources = LinkedHashMap<String, f_2>()
    var active: f_2? = null

    fun a(): f_2? = active

    fun findSource(id: String): f_2? = sources[id]

    fun find(id: String): f_2? = sources[id]
}

class d0_2(val dependency: m8.a_2)

class h0_2(val dependency: y9.b_2)
