/*
 * Stand-in for the Bitmovin player SDK's Disposable (shrunk f8.a_2): an object that releases what it
 * holds when disposed.
 */
package f8

interface a_2 {
    fun dispose()
}
