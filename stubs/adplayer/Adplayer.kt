/* Stand-in for the Bitmovin player SDK's ad player parts (package adplayer), as the player graphs call it. */
package adplayer

/** The shared video ad player: keeps the listeners it is given. */
class VideoAdPlayer {
    var listeners: List<Any> = emptyList()

    fun removeListener(listener: Any) {
        listeners = listeners - listener
    }
}

class ImaVideoAdPlayerProxy(val videoAdPlayer: VideoAdPlayer, val contentObserver: Any?, val callback: callback.DeferredAction)
