// Stand-in for the Bitmovin player SDK's disposable scope: a coroutine scope that dispose cancels.
package app.coroutines

typealias DisposableScope = kotlinx.coroutines.CoroutineScope
