/* Stand-in for the player SDK's suspending listener host (u4.ListenerHost): handleEvent takes one event. */
package u4

interface ListenerHost {
    suspend fun handleEvent(event: Any?): Any?
}
