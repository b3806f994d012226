/*
 * Stand-in for the Brightcove player SDK's event emitter: listeners register for an event type
 * ("*" for every type) and get a token; emit calls them in registration order.
 */
package com.brightcove.player.event

interface EventEmitter {
    fun on(type: String, listener: EventListener): Int

    fun once(type: String, listener: EventListener): Int

    fun off(type: String, token: Int)

    fun emit(type: String)

    fun emit(type: String, properties: Map<String, Any>)

    /** Emits a request event; the listener that handles it answers with [respond], which calls [onResponse]. */
    fun request(type: String, properties: Map<String, Any>, onResponse: EventListener)

    fun respond(event: Event)
}
