/*
 * Brings together the IMA ad collaborators, from relays and the break translator to the component
 * provider, main content observer and loader provider, together with player, scheduling and time
 * services. It shuts them down together.
 */
package ads.ima

import ads.playback.AdConfig
import ads.playback.AdViewGroupHolder
import app.collect.PlayerControls
import com.bitmovin.player.api.PlayerConfig
import deficiency.AdsScheduler
import events.EventEmitter2
import lifecycle.Disposable
import playback.AdaptationSet
import playback.TimeService
import provider.ScopeProvider
import state.PlaybackContext

internal class ImaAdsController(
    private val imaDependencyCreator: ImaDependencyCreator,
    private val coroutineScope: ScopeProvider,
    private val store: PlaybackContext,
    private val eventEmitter: EventEmitter2,
    private val deficiencyService: AdsScheduler,
    private val playerConfig: PlayerConfig,
    private val adConfig: AdConfig,
    private val timeService: TimeService,
    private val playbackTimeProvider: AdaptationSet,
    private val playbackService: PlayerControls,
    private val adViewGroupHolder: AdViewGroupHolder,
    private val imaAdEventRelayProvider: ImaAdEventRelayProvider,
    private val imaAdBreakTranslator: ImaAdBreakTranslator,
    private val imaAdsComponentsProvider: ImaAdsComponentsProvider,
    private val imaMainContentObserver: ImaMainContentObserver,
    private val imaAdLoaderProvider: ImaAdLoaderProvider,
) : Disposable {

    /**
     * The relay provider goes first, which removes listeners from the ads managers and cancels the
     * relay scope. Then the translator's monitor scope is cancelled, and after that the components
     * provider and the main content observer are disposed.
     */
    override fun dispose() {
        imaAdEventRelayProvider.dispose()
        imaAdBreakTranslator.dispose()
        imaAdsComponentsProvider.dispose()
        imaMainContentObserver.dispose()
    }
}
