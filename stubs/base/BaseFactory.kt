/*
 * Stand-in for the player SDK's base module factory (package base), as app/player/di/AppComponent.java calls it. Each kind builds what the player's
 * constructor (ads/bridge/PlayerImpl) takes in the slot it feeds: 4 the event emitter, 1 the buffer API, 3 the empty playlist API; others keep
 * the value of the provider they are handed.
 */
package base

class BaseFactory(@JvmField val provider: di.Provider2, @JvmField val kind: Int) : di.Provider2 {
    override fun get(): Any? = when (kind) {
        4 -> emitter.PlayerEventEmitter()
        1 -> buffer.BufferApi()
        3 -> playlistapi.EmptyPlaylistApi()
        else -> provider.get()
    }
}
