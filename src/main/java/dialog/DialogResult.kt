package dialog

/** A dialog's answers (EventCollector kind 21 and its last kind). */
object Confirmed

object Cancelled
