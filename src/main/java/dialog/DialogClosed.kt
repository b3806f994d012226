package dialog

/** A dialog's dismissal event (app/replay/ActionInvoker.kt kind 3). */
object DialogClosed
