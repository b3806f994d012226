// Stand-in for the Bitmovin player SDK's Nagra Connect preloading service (nothing preloaded).
package nagra

open class NagraConnectPreloadingService {
    open fun dispose() {}
}
