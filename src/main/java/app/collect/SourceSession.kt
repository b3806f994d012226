/*
 * Holds a source's id, event emitter, store and provider, together with a list that starts empty.
 */
package app.collect

import eventbus.EventEmitter
import storage.SourceStore

class SourceSession(
    val sourceId: String,
    val eventEmitter: EventEmitter,
    val store: SourceStore,
    val sourceProvider: SourceProvider
) {
    val queue: ArrayList<Any> = ArrayList()
}
