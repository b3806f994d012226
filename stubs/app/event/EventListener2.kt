// Stand-in for the Bitmovin player SDK's event dispatcher that a source's analytics warnings go to.
package app.event

fun interface EventListener2 {
    fun dispatch(event: Any)
}

/** The player's event bus under the name PlayerComponents imports. */
typealias EventEmitter2 = event.EventEmitter
