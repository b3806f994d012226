/*
 * Stand-in for the Brightcove player SDK's emitter: keeps the listeners per event type and calls
 * them synchronously, the one-shot ones only for the first event after registering.
 */
package com.brightcove.player.event

/**
 * Keeps listeners per event type under increasing tokens and calls them synchronously, the type's
 * own before the "*" ones, dropping each one-shot listener just before calling it; a request's
 * responder is kept only while its event is dispatched, keyed by that same Event object.
 */
class EventEmitterImpl : EventEmitter {
    private class Registration(val token: Int, val listener: EventListener, val once: Boolean)

    private val registrations = LinkedHashMap<String, MutableList<Registration>>()
    private var nextToken = 0

    private fun register(type: String, listener: EventListener, once: Boolean): Int {
        val token = nextToken++
        registrations.getOrPut(type) { ArrayList() }.add(Registration(token, listener, once))
        return token
    }

    override fun on(type: String, listener: EventListener): Int = register(type, listener, false)

    override fun once(type: String, listener: EventListener): Int = register(type, listener, true)

    override fun off(type: String, token: Int) {
        registrations[type]?.removeAll { it.token == token }
    }

    override fun emit(type: String) = emit(type, emptyMap())

    private val responders = HashMap<Event, EventListener>()

    override fun request(type: String, properties: Map<String, Any>, onResponse: EventListener) {
        val event = Event(type, HashMap(properties))
        responders[event] = onResponse
        dispatch(event)
        responders.remove(event)
    }

    override fun respond(event: Event) {
        responders[event]?.processEvent(event)
    }

    override fun emit(type: String, properties: Map<String, Any>) {
        dispatch(Event(type, HashMap(properties)))
    }

    private fun dispatch(event: Event) {
        val type = event.type
        for (key in listOf(type, "*")) {
            val list = registrations[key] ?: continue
            for (registration in list.toList()) {
                if (registration.once) list.remove(registration)
                registration.listener.processEvent(event)
            }
        }
    }
}
