package sheet

/** A bottom sheet's dismissal event (app/replay/ActionInvoker.kt kind 9). */
object SheetClosed
