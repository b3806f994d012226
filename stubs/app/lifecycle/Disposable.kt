// Stand-in for the Bitmovin player SDK's Disposable under the app.lifecycle name.
package app.lifecycle

interface Disposable {
    fun dispose()
}
