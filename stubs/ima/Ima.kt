/* Stand-in for the Bitmovin player SDK's IMA ad parts (package ima), as the player graphs call it. */
package ima

internal class ImaAdController(val scope: scope.CoroutineScope, val eventEmitter: event.EventEmitter2, val relayProvider: ads.ima.ImaAdEventRelayProvider)
class ImaAdListener(val player: ImaAdPlayer, val stateHolder: imastate.ImaAdStateHolder)
class ImaAdPlayer(
    val adPlayer: adplayer.VideoAdPlayer, val store: Any?, val coroutineScope: Any?, val eventEmitter: Any?, val playerConfig: Any?,
    val adConfig: Any?, val timeService: Any?, val playbackTimeProvider: Any?, val playbackService: Any?,
    val stateHolder: imastate.ImaAdStateHolder, val relayProvider: Any?, val componentsProvider: Any?,
) {
    var currentListener: ImaAdListener? = null
    var activeListener: ImaAdListener? = null
}
enum class ImaAdState { None }
