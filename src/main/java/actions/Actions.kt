/*
 * A user action and its handler (app/ui/grid/CallbackDispatcher id 6 hands one to the other).
 */
package actions

interface UserAction

fun interface ActionHandler {
    fun handle(action: UserAction)
}
