package handlers

/** A holder of a suspend action on a flag, which EventCollector kind 16 runs with each value. */
interface SuspendHandler {
    val action: suspend (Boolean) -> Unit
}
