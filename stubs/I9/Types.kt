/*
 * Stand-in for the player SDK's buffer rules under their shrunk names (I9): a rule set over a policy holder keeps the rules
 * added to it; and its player store (v_2): playback slices (c the active source id, d the playback status, f the playhead's
 * state, j the current time), per-source states made when first asked for (o0_2: c its seekable window), and the actions
 * it reduces in place (t_2 a status, p_2 a suppression, s_2 a playhead state); under the names the live start reads too
 * (activeSourceId, the player's state, stateFor).
 */
package I9

class Slice<T>(initial: T) {
    @JvmField val a = kotlinx.coroutines.flow.MutableStateFlow(initial)
    val flow get() = a
}

class StateView<T>(val state: kotlinx.coroutines.flow.StateFlow<T>)

class PlaybackSlices {
    @JvmField val c = Slice("")
    @JvmField val d = Slice(M9.a_2.Paused)
    @JvmField val f = Slice<M9.f_2>(M9.c_2())
    @JvmField val j = Slice(0.0)
    val activeSourceId get() = c
    val playerState = playbackstate.Slice(playbackstate.PlayerState.Idle)
}

class PlaybackStateView(slices: PlaybackSlices) {
    val activeSourceId = StateView(slices.c.a)
    val playbackStatus = StateView(slices.d.a)
    val seekStatus = StateView(slices.f.a)
}

class o0_2 {
    @JvmField val c = Slice<Any?>(null)
}

class t_2(@JvmField val a: M9.a_2)

class p_2(@JvmField val a: M9.b_2)

class s_2(@JvmField val a: M9.f_2)

class v_2 {
    @JvmField val playbackState = PlaybackSlices()
    val actions = mutableListOf<Any>()
    var suppression: M9.b_2? = null
    private val states = HashMap<Pair<kotlin.reflect.KClass<*>, String>, Any>()

    fun getPlaybackState(): PlaybackStateView = PlaybackStateView(playbackState)

    fun b(type: kotlin.reflect.KClass<*>, sourceId: String): Any =
        states.getOrPut(type to sourceId) { type.java.getDeclaredConstructor().newInstance() }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getState(type: kotlin.reflect.KClass<T>, sourceId: String): T = b(type, sourceId) as T

    fun <T : Any> stateFor(type: kotlin.reflect.KClass<T>, sourceId: String): T = getState(type, sourceId)

    fun d(action: Any) {
        actions.add(action)
        when (action) {
            is t_2 -> playbackState.d.a.value = action.a
            is p_2 -> suppression = action.a
            is s_2 -> playbackState.f.a.value = action.a
        }
    }
}

class g_2(val policy: O9.b_2)

interface N_2

class F_2(val forwardDuration: Double) : N_2

class K_2(val value: Double) : N_2

class J_2(val value: Double) : N_2

class O_2(val holder: g_2) {
    val rules = mutableListOf<N_2>()

    fun a(rule: N_2) {
        rules.add(rule)
    }
}
