/* Stand-in for the Bitmovin player SDK's IMA ad parts (package ima), as the player graphs call it. */
package ima

internal class ImaAdController(val scope: scope.CoroutineScope, val eventEmitter: event.EventEmitter2, val relayProvider: ads.ima.ImaAdEventRelayProvider)
class ImaAdListener(val player: ImaAdPlayer, val stateHolder: imastate.ImaAdStateHolder)
class ImaAdPlayer(
    val adPlayer: adplayer.VideoAdPlayer, val store: Any?, val coroutineScope: Any?, val eventEmitter: Any?, val playerConfig: Any?,
    val adConfig: Any?, val timeService: Any?, val playbackTimeProvider: Any?, val playbackService: Any?,
    val stateHolder: imastate.ImaAdStateHolder, val relayProvider: Any?, val componentsProvider: Any?,
) {
    /** ComponentFactory2's form: the IMA proxy player in place of the shared one. */
    constructor(
        store: Any?, eventEmitter: Any?, deficiencyService: Any?, adConfig: Any?, timeService: Any?,
        proxy: adplayer.ImaVideoAdPlayerProxy, imaSdk: Any?, adContainer: Any?, relayProvider: Any?,
        componentsProvider: Any?, loaderProvider: Any?, coroutineScope: Any?,
    ) : this(proxy.videoAdPlayer, store, coroutineScope, eventEmitter, null, adConfig, timeService, null, null,
        imastate.ImaAdStateHolder(), relayProvider, componentsProvider)

    var currentListener: ImaAdListener? = null
    var activeListener: ImaAdListener? = null
}
enum class ImaAdState { None }

class ImaAdPlayerFactory(
    val imaSdk: Any?, val imaMainContentObserver: Any?, val adViewProvider: ads.AdViewProvider, val store: Any?, val eventEmitter: Any?,
    val deficiencyService: Any?, val adConfig: Any?, val timeService: Any?, val adEventRelayProvider: Any?,
    val imaAdsComponentsProvider: Any?, val imaAdLoaderProvider: Any?, val coroutineScope: Any?,
)

/** The IMA ad loader provider that the ads playback component takes. */
class ImaAdLoaderProvider
