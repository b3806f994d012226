// Stand-in for the Bitmovin player SDK's cast API, cast connector and lifecycle handle; no Cast device is reached.
package casting

open class CastApi {
    open fun castVideo() {}
    open fun castStop() {}
    open fun isCasting(): Boolean = false
    open fun isCastAvailable(): Boolean = false
}

open class CastConnector {
    open fun dispose() {}
}

open class LifecycleHandle {
    open fun dispose() {}
}
