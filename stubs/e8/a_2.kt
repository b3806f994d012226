// Stand-in for the Bitmovin player SDK's named service scope under its shrunk name (e8.a_2): a coroutine scope.
package e8

typealias a_2 = kotlinx.coroutines.CoroutineScope
