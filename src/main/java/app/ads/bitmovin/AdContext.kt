/*
 * Bundles the scope, time service, emitter, controls, store, ad client, consumer, player
 * configuration and response mapper into one read-only holder with no behavior.
 */
package app.ads.bitmovin

import adclient.AdClient
import adevents.ManifestSource
import com.bitmovin.player.api.PlayerConfig
import emitter.EventEmitter2
import playback.TimeService
import scope.PlayerScope
import store.PlaybackContext

class AdContext(
    val coroutineScope: PlayerScope,
    val timeService: TimeService,
    val eventEmitter: EventEmitter2,
    val controls: AdPlaybackControls,
    val store: PlaybackContext,
    val adClient: AdClient,
    val adEventConsumer: ManifestSource,
    val playerConfig: PlayerConfig,
    val vastResponseMapper: ManifestResolver,
)
