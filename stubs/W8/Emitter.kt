/* Stand-in for the player SDK's suspending event emitter (W8.Emitter): emit hands one value on. */
package W8

interface Emitter {
    suspend fun emit(value: Any?): Any?
}

/** Player SDK services under their shrunk names, each built over the event emitter (or the service) it is given. */
class s_2

class A_2(val emitter: x8.c_2)

class a0_2(val emitter: x8.c_2)

class c0_2(val emitter: x8.c_2)

class v_2(val dependency: c0_2)
