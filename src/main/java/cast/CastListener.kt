/*
 * The messaging channel with the cast receiver: handlers subscribe to a private cast event class
 * and unsubscribe by the same function. With no cast device (see the Cast stand-in) nothing arrives.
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
}
