/*
 * Groups the store, emitter, playback time provider and player controls into one read-only holder
 * with no behavior.
 */
package app.ads.bitmovin

import app.collect.PlayerControls
import emitter.EventEmitter2
import playback.AdaptationSet
import store.PlaybackContext

class AdPlaybackControls(
    val store: PlaybackContext,
    val eventEmitter: EventEmitter2,
    val playbackTimeProvider: AdaptationSet,
    val playbackService: PlayerControls,
)
