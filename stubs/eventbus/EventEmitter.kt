// Stand-in for the Bitmovin player SDK's per-source event emitter (the player's event bus) and its subscribing helper.
package eventbus

typealias EventEmitter = event.EventEmitter

object EventSubscriptions {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribe(emitter: event.EventEmitter, type: Class<*>, listener: (Any) -> Unit) = emitter.on(type.kotlin as kotlin.reflect.KClass<Any>, listener)
}
