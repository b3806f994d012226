/*
 * Each collector runs its own endless loop, so ticks continue until the collecting coroutine is
 * cancelled, which delay observes.
 */
package app.collect

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

/** Emits [Unit] once per second, the first time one second after collection starts. */
fun secondTickFlow(): Flow<Unit> = flow {
    while (true) {
        delay(1.seconds)
        emit(Unit)
    }
}
