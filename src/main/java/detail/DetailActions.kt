package detail

/** The detail screen's primary action (ui/EventDispatcher.kt, kind 0). */
object PrimaryAction

/** The detail screen's secondary action (ui/EventDispatcher.kt, any other kind). */
object SecondaryAction
