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

/** The graphs' clock binding: a provider of the SDK's clock. */
object DefaultClock {
    @JvmField val INSTANCE: sc.e_2<Any?> = sc.b_2.a(Clock())
}
