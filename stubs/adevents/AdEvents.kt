// Stand-in for the Bitmovin player SDK's ad event consumer (the ad it plays, the events it is given) and its click event.
package adevents

import admodel.AdItem

class AdClick(val ad: AdItem)

open class ManifestSource {
    var currentAd: AdItem? = null
    val consumed = mutableListOf<Any>()

    fun consume(event: Any) {
        consumed += event
    }
}

class AdEventBridge(val eventEmitter: Any?, val adPlayer: adplayer.VideoAdPlayer)

class AdPlaybackHandler(
    val store: session.PlaybackContext, val sourceRegistry: app.collect.SourceRegistry, val sourceProvider: app.collect.SourceProvider,
    val eventEmitter: event.EventEmitter, val playerComponents: app.collect.PlayerComponents, val playerControls: app.collect.PlayerControls,
    val secondPlayerControls: app.collect.PlayerControls,
)

/** The SDK's source of ad events, as app/collect/ConfigurableProviderFactory.java hands it on. */
class AdsEventSource
