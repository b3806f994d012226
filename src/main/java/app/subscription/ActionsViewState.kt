/*
 * Immutable list of actions, with a shared empty value for starting.
 */
package app.subscription

data class ActionsViewState(
    val actions: Collection<Any?>
) {
    companion object {
        val EMPTY = ActionsViewState(emptyList())
    }
}
