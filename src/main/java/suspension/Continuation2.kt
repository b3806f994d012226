/*
 * A coroutine continuation under its shrunk name.
 */
package suspension

typealias Continuation2 = kotlin.coroutines.Continuation<*>
