/*
 * Stand-in for the Brightcove Player SDK's event bus: listeners registered for an event type are
 * called, in order, with each event emitted for it.
 */
package com.brightcove.player.event

interface EventEmitter {
    fun on(eventType: String, listener: (Map<String, Any?>) -> Unit)

    fun emit(eventType: String, properties: Map<String, Any?> = emptyMap())
}

class EventEmitterImpl : EventEmitter {
    private val listeners = mutableMapOf<String, MutableList<(Map<String, Any?>) -> Unit>>()

    override fun on(eventType: String, listener: (Map<String, Any?>) -> Unit) {
        listeners.getOrPut(eventType) { mutableListOf() } += listener
    }

    override fun emit(eventType: String, properties: Map<String, Any?>) {
        listeners[eventType].orEmpty().toList().forEach { it(properties) }
    }
}
