// Stand-in for the Bitmovin player SDK's Disposable (its IMA module's).
package lifecycle

interface Disposable {
    fun dispose()
}
