package dismissal

/** A view model's request that its screen hide what it shows (EventCollector kind 26). */
object DismissEvent
