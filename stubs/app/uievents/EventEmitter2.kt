// Stand-in for the Bitmovin player SDK's UI event emitter: listeners by event class get what is emitted, on its handler's thread.
package app.uievents

import android.os.Handler
import kotlin.reflect.KClass

class EventEmitter2(val handler: Handler) {
    private val listeners = mutableListOf<Pair<KClass<*>, (Any) -> Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <E : Any> I(eventClass: KClass<E>, action: (E) -> Unit) {
        listeners += eventClass to (action as (Any) -> Any?)
    }

    fun <E : Any> m(action: (E) -> Unit) {
        listeners.removeAll { it.second === action }
    }

    @Suppress("UNCHECKED_CAST")
    fun on(eventClass: KClass<*>, action: (Any?) -> Any?) {
        listeners += eventClass to (action as (Any) -> Any?)
    }

    fun off(eventClass: KClass<*>, action: (Any?) -> Any?) {
        listeners.removeAll { it.first == eventClass && it.second === action }
    }

    fun emit(event: Any) {
        listeners.filter { it.first.isInstance(event) }.forEach { it.second(event) }
    }
}
