/* Stand-in for the player SDK's ad scheduler: a scheduled-ad handler (the emitter it reports through) and a schedule's state. */
package ads.scheduler

class ScheduledAdHandler(val eventEmitter: event.EventEmitter)

class AdScheduleState
