/*
 * Stand-in for the Bitmovin player SDK's player state store: slices of state as flows (the active
 * source, the player's state) and per-source states by class, made when first asked for.
 */
package playbackstate

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

class Slice<T>(initial: T) {
    val flow = MutableStateFlow(initial)
}

enum class PlayerState { Idle, Ready, Playing, Stalled, Finished, Paused }

/** The playing state under the name that the collectors import. */
val Playing: PlayerState get() = PlayerState.Playing

class PlaybackSlices {
    val activeSourceId = Slice<String?>(null)
    val playerState = Slice(PlayerState.Idle)
}

class PlayerStore {
    val playbackState = PlaybackSlices()
    private val states = HashMap<Pair<KClass<*>, String>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> stateFor(type: KClass<T>, sourceId: String): T =
        states.getOrPut(type to sourceId) { type.java.getDeclaredConstructor().newInstance() } as T
}

/** A seek command of the player store: public seeks are reported, internal ones are not. */
enum class Visibility { Public, Internal }

class SeekTarget(val sourceId: String, val time: Double)

sealed class SeekCommand

class AbsoluteSeek(val origin: SeekTarget, val target: SeekTarget, val visibility: Visibility) : SeekCommand()

class RelativeSeek(val origin: Double, val target: Double, val visibility: Visibility, val seekMode: Any? = null) : SeekCommand()

object SeekEnd : SeekCommand()
