// Stand-in for the Bitmovin player SDK's cast manager (no Cast device is reached).
package remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

open class CastManager(val scope: CoroutineScope = MainScope()) {
    open suspend fun start() {}

    open fun dispose() {}
}
