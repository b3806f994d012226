/*
 * Immutable list of actions, with a shared empty value for starting.
 */
package app.subscription

internal data class ActionsViewState(
    val actions: List<Any?>
) {
    companion object {
        val EMPTY = ActionsViewState(emptyList())
    }
}
