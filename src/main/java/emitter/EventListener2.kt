package emitter

/** The player's event emitter under the name DvrWindowUpdater reports through. */
typealias EventListener2 = event.EventEmitter
