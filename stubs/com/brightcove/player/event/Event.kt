/*
 * Stand-in for the Brightcove player SDK's event (the SDK is not served): a type and its
 * properties, read by the listeners that the emitter calls.
 */
package com.brightcove.player.event

class Event(val type: String, val properties: MutableMap<String, Any> = HashMap()) {
    fun getProperty(name: String): Any? = properties[name]

    fun getIntegerProperty(name: String): Int = (properties[name] as? Number)?.toInt() ?: 0

    fun getLongProperty(name: String): Long = (properties[name] as? Number)?.toLong() ?: 0L

    override fun toString(): String = "Event($type, $properties)"
}
