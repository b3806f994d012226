package closing

/** A screen's request to close (EventCollector kind 14). */
object CloseEvent
