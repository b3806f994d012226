/* Stand-in for the player SDK's playlist transitioning service (disposed with the session) and its playlist API. */
package playlist.transition

class CastConfig : f8.a_2 {
    override fun dispose() {}
}

class PlaylistAccess
