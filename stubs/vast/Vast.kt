/* Stand-in for the Bitmovin player SDK's VAST ad parts (package vast), as the player graphs call it. */
package vast

class VastAdPlayerFactory(val eventEmitter: Any?, val adLoader: Any?, val adScheduleProcessor: Any?, val coroutineScope: Any?, val timeService: Any?)
class VastAdPlayer(val adLoader: Any?, val scheduleProcessor: Any?, val coroutineScope: Any?, val timeService: Any?, val eventEmitter: Any?, val relay: relay.AdEventRelay, val adSchedule: ads.AdSchedule)
