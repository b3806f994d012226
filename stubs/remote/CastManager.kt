// Stand-in for the Bitmovin player SDK's cast manager (no Cast device is reached) and a cast device's info.
package remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

open class CastManager(val scope: CoroutineScope = MainScope()) {
    open suspend fun start() {}

    open fun dispose() {}
}

/** A cast device: its data and name. */
class DeviceInfo(val data: Any?, val deviceName: String?)

/** The SDK's extra remote service that DefaultPlayer disposes when it has one. */
class ExtraService : f8.a_2 {
    override fun dispose() {}
}
