/* Stand-in for the player SDK's suspending event emitter (W8.Emitter): emit hands one value on. */
package W8

interface Emitter {
    suspend fun emit(value: Any?): Any?
}
