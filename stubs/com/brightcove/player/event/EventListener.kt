/*
 * Stand-in for the Brightcove player SDK's event listener: called with each event of the type it
 * was registered for.
 */
package com.brightcove.player.event

fun interface EventListener {
    fun processEvent(event: Event)
}
