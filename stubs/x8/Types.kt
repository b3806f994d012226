/* Stand-in for the player SDK's event emitter under its shrunk name (x8.c_2), as its single-dependency factory hands it on: J emits an event on the player's bus. */
package x8

class c_2 : event.EventEmitter() {
    fun J(event: Any) = emit(event)
}
