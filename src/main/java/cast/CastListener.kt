/*
 * The messaging channel with the cast receiver: handlers subscribe to a private cast event class
 * and get each such event that the receiver sends.
 */
package cast

import kotlin.reflect.KClass

class CastListener {
    private val handlers = mutableListOf<Pair<KClass<*>, (Any) -> Unit>>()

    @Suppress("UNCHECKED_CAST")
    fun <E : Any> subscribe(type: KClass<E>, handler: (E) -> Unit) {
        synchronized(handlers) { handlers.add(type to (handler as (Any) -> Unit)) }
    }

    fun unsubscribe(handler: Function1<*, *>) {
        synchronized(handlers) { handlers.removeAll { it.second == handler } }
    }

    /** Hands an event received from the receiver to its subscribers. */
    fun receive(event: Any) {
        synchronized(handlers) { handlers.filter { it.first.isInstance(event) } }.forEach { it.second(event) }
    }
}
