/* Stand-in for the Bitmovin player SDK's seek controller (package seek), as app/collect/DependencyFactory.kt kind 7 builds it. */
package seek

class SeekController(val timeSource: time.TimeSource, val clock: clock.Clock)
