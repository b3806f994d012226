/*
 * Stand-in for the Brightcove Player SDK's catalog client (the Playback API) for one account,
 * reporting on the event emitter it was built with.
 */
package com.brightcove.player.edge

import com.brightcove.player.event.EventEmitter

class Catalog private constructor(val eventEmitter: EventEmitter, val accountId: String) {
    class Builder(private val eventEmitter: EventEmitter, private val accountId: String) {
        fun build(): Catalog = Catalog(eventEmitter, accountId)
    }
}
