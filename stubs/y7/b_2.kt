/*
 * Stand-in for the Bitmovin player SDK's Player (shrunk y7.b_2), with only its event subscription:
 * I subscribes a listener to one event class (Player.on), m removes a listener (Player.off), and
 * emit hands an event to the listeners of its class, as the player does when the event happens.
 */
package y7

import kotlin.reflect.KClass

class b_2 {
    private val listeners = mutableListOf<Pair<KClass<*>, Function1<Nothing, Any?>>>()

    fun I(eventClass: KClass<*>, listener: Function1<Nothing, Any?>) {
        listeners += eventClass to listener
    }

    /** Removes every subscription of a listener equal to this one (function references compare by target). */
    fun m(listener: Function1<Nothing, Any?>) {
        listeners.removeAll { it.second == listener }
    }

    @Suppress("UNCHECKED_CAST")
    fun emit(event: Any) {
        listeners.filter { it.first.isInstance(event) }.forEach { (it.second as (Any) -> Any?).invoke(event) }
    }
}
