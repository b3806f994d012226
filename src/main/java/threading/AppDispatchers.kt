package threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that the graph hands its I/O bindings. */
object AppDispatchers {
    @JvmField
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
