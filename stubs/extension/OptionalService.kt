/* Stand-in for the player SDK's optional extension service that DefaultPlayer disposes. */
package extension

class OptionalService : f8.a_2 {
    override fun dispose() {}
}
