package callback

/** A no-argument action callback (ui/ActionInvoker.kt). */
typealias ActionHandler = () -> Unit
