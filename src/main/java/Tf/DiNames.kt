package Tf

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** CoroutineScope under its shrunk name. */
typealias H_2 = CoroutineScope

/** Dispatchers under its shrunk name: c is IO, a is Default. */
object S_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
