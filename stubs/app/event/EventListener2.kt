// Stand-in for the Bitmovin player SDK's event dispatcher that a source's analytics warnings go to.
package app.event

open class EventListener2 {
    /** The player emitter that the graphs wire in (ComponentFactory kind 3). */
    var playerEventEmitter: EventEmitter2? = null

    open fun dispatch(event: Any) {}
}

/** The player's event bus under the name PlayerComponents imports. */
typealias EventEmitter2 = event.EventEmitter
