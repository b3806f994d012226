/*
 * The player's event bus: listeners register for an event class and get every emitted event of
 * that class, in the order they registered.
 */
package event

import kotlin.reflect.KClass

open class EventEmitter {
    private val listeners = mutableListOf<Pair<KClass<*>, (Any) -> Unit>>()

    @Suppress("UNCHECKED_CAST")
    fun <E : Any> on(type: KClass<E>, listener: (E) -> Unit) {
        synchronized(listeners) { listeners.add(type to (listener as (Any) -> Unit)) }
    }

    fun off(listener: Function1<*, *>) {
        synchronized(listeners) { listeners.removeAll { it.second == listener } }
    }

    /** emit under the name the SDK's ad handlers call it by. */
    fun emitEvent(event: Any) = emit(event)

    fun emit(event: Any) {
        val matching = synchronized(listeners) { listeners.filter { it.first.isInstance(event) } }
        matching.forEach { it.second(event) }
    }
}
