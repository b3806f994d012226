// Stand-in for the Bitmovin player SDK's ad playback internals: the ad player's callbacks, the cast session, config
// service and playback router that its merged listener (ads/bridge/PlayerEventForwarder) calls; the ad schedule's items and
// their states, the ads provider and listener interfaces, the ad config and the ad load listener.
package ads.playback

import android.view.View
import player.ads.Quartile

interface VideoAdPlayerCallback {
    fun onAdSourceChanged(source: Any?)
    fun onAdCompleted()
    fun onPlaying(time: Double)
    fun onCompleted()
    fun onLoaded()
    fun onError()
    fun onBuffering()
    fun onProgress(currentTime: Double, duration: Double)
    fun onQuartile(quartile: Quartile)
}

enum class PlaybackState { Playing, Paused, Stopped }

fun interface PlaybackStateListener {
    fun onStateChanged(state: PlaybackState)
}

internal interface AdPlayerProvider {
    fun player(): ads.bridge.AdPlayerWrapper
}

class RefreshCallback internal constructor(internal val provider: AdPlayerProvider)

class CastSession internal constructor(val stateListener: PlaybackStateListener) {
    internal var refreshCallback: RefreshCallback? = null
    var adBreaksStarted = 0
    fun onAdBreakStarted() {
        adBreaksStarted++
    }
}

/** The ad view the config service sizes to the video's aspect ratio. */
class AdView(context: android.content.Context) : View(context) {
    var ratio = 0f
    fun setAspectRatio(ratio: Float) {
        this.ratio = ratio
    }
}

class ConfigService(val view: AdView)

/** Re-creates the ads loader for the config service's view when posted. */
class ImaAdLoaderProvider(val recreate: Boolean, val service: ConfigService) : Runnable {
    override fun run() {}
}

interface PlaybackRouter {
    fun onFirstFrameRendered()
    fun onPlayerStateChanged()
    fun onTimeShifted()
}

/** The ad-state holder's callback on the ad player (merged by kind); it keeps the ad progress it is told of. */
class AdStateCallback(val holder: adstate.AdStateHolder, val kind: Int) : VideoAdPlayerCallback {
    var progress = 0.0
    override fun onAdSourceChanged(source: Any?) {}
    override fun onAdCompleted() {}
    override fun onPlaying(time: Double) {}
    override fun onCompleted() {}
    override fun onLoaded() {}
    override fun onError() {}
    override fun onBuffering() {}
    override fun onProgress(currentTime: Double, duration: Double) {
        progress = currentTime
    }
    override fun onQuartile(quartile: Quartile) {}
}

/** An ad break of the schedule: the scheduled ad item, under the name the IMA controller gives it. */
typealias AdBreakItem = scheduling.ScheduledAdItem

/** The state of a scheduled ad item as the IMA controller steps it. */
enum class AdItemState { LOADED, PLAYING, PAUSED, COMPLETED, DESTROYED }

/** The ad scheduler's side of an ads provider: queue a break, play, pause, skip, release. */
interface AdsProvider {
    val hasPendingWork: Boolean
    fun enqueueAdBreak(record: AdBreakItem)
    fun pause()
    fun play()
    fun release()
    fun skip()
}

/** Told when the view group that ads are drawn into changes. */
interface AdsEventListener {
    fun onAdViewGroupChanged(adSurface: android.view.ViewGroup?)
}

/** The SDK's ad configuration as its IMA loader reads it: the companion ad slots. */
class AdConfig(
    val companionSlots: List<CompanionSlot>? = null,
    val imaConfig: com.bitmovin.player.api.advertising.ima.ImaUiConfig = com.bitmovin.player.api.advertising.ima.ImaUiConfig(),
) {
    val imaUiConfig get() = imaConfig

    class CompanionSlot(val container: android.view.ViewGroup, val width: Int, val height: Int)
}

/** Told when a scheduled ad item fails to load: its code, message and ad config. */
interface AdLoadListener {
    fun onError(item: scheduling.ScheduledAdItem, code: Int, message: String?, config: Any?)
}

/** The ad scheduler and its rescheduling handler that app/collect/DependencyFactory.kt kind 15 hands to adschedule.AdsManager. */
class AdScheduler
class AdsReschedulingHandler
