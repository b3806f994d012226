/* Stand-in for the player SDK's event that the cast receiver's timeline changed. */
package events

class CastTimelineChanged

class EventListener2
