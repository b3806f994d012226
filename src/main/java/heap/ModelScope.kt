package heap

/** The coroutine scope that a screen's callbacks launch in. */
typealias ModelScope = kotlinx.coroutines.CoroutineScope
