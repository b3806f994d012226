package refresh

/** A screen's request to refresh (EventCollector kind 19). */
object RefreshEvent
