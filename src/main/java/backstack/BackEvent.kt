package backstack

/** A screen's request to go back (EventCollector kind 25). */
object BackEvent
