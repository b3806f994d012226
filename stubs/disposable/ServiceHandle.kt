// Stand-in for the Bitmovin player SDK's disposable service handle: something that releases what it holds.
package disposable

interface ServiceHandle {
    fun dispose()
}
