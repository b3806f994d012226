/* Stand-in for the Bitmovin player SDK's ads manager (package adschedule), as app/collect/DependencyFactory.kt kind 15 builds it. */
package adschedule

class AdsManager(val scheduler: ads.playback.AdScheduler, val reschedulingHandler: ads.playback.AdsReschedulingHandler)
