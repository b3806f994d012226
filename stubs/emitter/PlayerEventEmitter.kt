// Stand-in for the Bitmovin player SDK's player event emitter and its listener wrapper (once or every time).
package emitter

import kotlin.reflect.KClass

open class PlayerEventEmitter : event.EventEmitter() {
    fun <E : Any> addListener(eventClass: KClass<E>, listener: EventListenerWrapper<E>, @Suppress("UNUSED_PARAMETER") external: Boolean) {
        on(eventClass, listener)
    }

    fun <E : Any> off(@Suppress("UNUSED_PARAMETER") eventClass: KClass<E>, action: (E) -> Unit) = off(action)

    fun <E : Any> addListener(eventClass: KClass<E>, listener: (E) -> Unit) = on(eventClass, listener)

    fun removeListener(listener: Function1<*, *>) = off(listener)

    fun addEvent(event: Any) = emit(event)
}

/** Calls action with each event; compares equal to the action it wraps, so that off(action) removes it. */
class EventListenerWrapper<E>(val once: Boolean, val action: ((E) -> Unit)?) : (E) -> Unit {
    override fun invoke(event: E) {
        action?.invoke(event)
    }

    override fun equals(other: Any?): Boolean = other === this || other == action

    override fun hashCode(): Int = action.hashCode()
}

/** The player's event bus under the name the source registry imports. */
typealias EventEmitter = event.EventEmitter

class EventForwarder
class SourceEventEmitter
