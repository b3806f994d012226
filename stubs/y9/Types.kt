/* Stand-in for player SDK types under their shrunk names (y9), as its single-dependency factory builds and hands them on. */
package y9

/** The player's coroutine scope (a_2). */
class a_2(override val coroutineContext: kotlin.coroutines.CoroutineContext = kotlinx.coroutines.SupervisorJob()) :
    kotlinx.coroutines.CoroutineScope

class b_2(val dependency: h8.a_2)
