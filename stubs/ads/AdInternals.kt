// Stand-in for the Bitmovin player SDK's ad view holder and ad service, as its PlayerImpl uses them.
package ads

import android.view.ViewGroup

class AdViewHolder {
    var adViewGroup: ViewGroup? = null
}

open class AdService {
    open fun dispose() {}
}

/** The ad player's volume sync (ProcessorFunction kind 6): the ad player, its session's video player and its tracker. */
class AdVolumeSync(val adPlayer: VolumeAdPlayer)

class VolumeAdPlayer(var adSession: VolumeAdSession?, val tracker: VolumeAdTracker)

class VolumeAdSession(val playerHolder: AdVideoPlayerHolder)

class AdVideoPlayerHolder(private val player: AdVideoPlayer) {
    fun get(): AdVideoPlayer = player
}

class AdVideoPlayer(val delegate: AdVideoDelegate) {
    fun setVolume(level: Int) {
        delegate.volume = level
    }

    fun mute() {
        delegate.muted = true
    }

    fun unmute() {
        delegate.muted = false
    }
}

class AdVideoDelegate(var volume: Int = 100, var muted: Boolean = false) {
    fun isMuted(): Boolean = muted
}

class VolumeAdTracker(var adItem: Any? = null) {
    val tracked = mutableListOf<Any>()

    fun track(event: Any) {
        tracked += event
    }
}

class AdErrorCallback
class AdSchedule
enum class AdPlayerType { Progressive, Ima, Bitmovin, Interstitial }
/** Routes ads to the player of their type: keeps the players and the error callback it is given. */
class AdPlayerRouter(val adPlayers: Map<AdPlayerType, Any>, val eventEmitter: emitter.EventEmitter) {
    var adErrorCallback: AdErrorCallback? = null
}
class LazyVideoAdPlayer(private val player: adplayer.VideoAdPlayer = adplayer.VideoAdPlayer()) {
    fun getPlayer(): adplayer.VideoAdPlayer = player
}
class AdViewProvider(private val adContainer: Any? = null) {
    fun getAdContainer(): Any? = adContainer
}
class AdvertisingFactory(
    val eventEmitter: emitter.EventEmitter,
    val progressiveFactory: progressive.ProgressiveAdPlayerFactory,
    val vastFactory: vast.VastAdPlayerFactory,
    val imaFactory: ima.ImaAdPlayerFactory?,
    val interstitialFactory: interstitial.InterstitialAdPlayerFactory,
)

/** The SDK's ad playback factory and its event sender, as app/collect/ServiceFactory.kt builds them: they keep what they are given. */
class AdPlaybackEventSender
/** The player's ad service as app/collect/ServiceFactory.kt's ad playback kind builds it. */
class AdPlaybackFactory(val context: android.content.Context, val playerConfig: com.bitmovin.player.api.PlayerConfig, val store: store.SourceRegistry, val eventSender: AdPlaybackEventSender) : AdService()

/** The ads player and playback component as app/collect/PlayerServiceProvider.java kinds 2 and 4 build them, keeping what they are given. */
class AdsConfig
class AdsManager
class AdsRequest
class AdsSchedule
class AdsTracker
class AdsPlayer(
    val manager: AdsManager, val config: AdsConfig, val provider: ads.playback.AdsProvider, val request: AdsRequest,
    val tracker: AdsTracker, val manifestLoader: manifest.ManifestLoader, val schedule: AdsSchedule,
)
class AdsPlaybackComponent(
    val eventEmitter: event.EventEmitter, val playerConfig: com.bitmovin.player.api.PlayerConfig, val viewGroupHolder: ads.playback.AdViewGroupHolder,
    val manifestSource: manifest.ManifestSource, val thumbnailSource: thumbnail.ThumbnailSource, val slot: app.player.di.ComponentSlot,
    val imaAdLoaderProvider: ima.ImaAdLoaderProvider,
)

/** The ad view-group holder, whose change of group tells its listeners (vr/VrCallbackAdapter.kt kind 3). */
typealias AdContainerManager = ads.playback.AdViewGroupHolder
