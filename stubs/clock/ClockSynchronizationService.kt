// Stand-in for the Bitmovin player SDK's clock synchronization service (keeps nothing).
package clock

open class ClockSynchronizationService {
    open fun dispose() {}
}

class ClockSource
/** The SDK's clock (ms). */
class TimeProvider

/** The clock that app/collect/DependencyFactory.kt kind 7 hands the seek controller. */
class Clock
