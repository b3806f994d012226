// Stand-in for the Bitmovin player SDK's Disposable.
package disposal

interface Disposable {
    fun dispose()
}
