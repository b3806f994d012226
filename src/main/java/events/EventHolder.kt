package events

/** A UI event and the callback that takes it (app/mapping/SwitchLambda.kt kind 18). */
class EventData(val value: Any?)

class EventHolder(val callback: (EventData) -> Any?)
