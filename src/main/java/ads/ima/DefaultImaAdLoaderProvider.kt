/*
 * Builds IMA ads loaders and carries their results out as two shared flows. createAdsLoader picks
 * an audio or video display container, adds any configured companion slots and registers this
 * provider's listeners. Those listeners pass loaded managers to adEvents and errors to adErrors.
 * Dispose removes the listeners from the stored loaders, releases the loaders and takes the ad
 * container off its parent view.
 */
package ads.ima

import ads.bridge.ImaVideoAdPlayer
import ads.playback.AdConfig
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.api.PlayerConfig
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import events.EventEmitter2
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.LogMessage

internal class DefaultImaAdLoaderProvider(
    private val context: Context,
    private val eventEmitter: EventEmitter2,
    private val adConfig: AdConfig,
    imaDependencyCreator: ImaDependencyCreator,
    config: PlayerConfig,
) : ImaAdLoaderProvider {

    val reuseLoader: Boolean = config.j.v

    var adsLoader: AdsLoader? = null
    var audioAdsLoader: AdsLoader? = null
    val loadersByKey = LinkedHashMap<Any, AdsLoader>()

    /**
     * With an unbounded extra buffer, tryEmit from SDK callbacks never fails for lack of space.
     * The same holds for adErrors.
     */
    val adEvents = MutableSharedFlow<AdsManagerLoadedEvent>(extraBufferCapacity = Int.MAX_VALUE)
    val adErrors = MutableSharedFlow<AdErrorEvent>(extraBufferCapacity = Int.MAX_VALUE)

    var viewGroup: ViewGroup? = null

    /**
     * Created once, transparent and filling its parent. attachContainer moves this one view
     * between parents.
     */
    val adContainer = FrameLayout(context).apply {
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    /**
     * Lazy single instances, so dispose removes the same objects that createAdsLoader registered.
     */
    private val adsLoadedListener by lazy { AdsLoadedForwarder(owner = this) }
    private val adErrorListener by lazy { AdErrorForwarder(owner = this, kind = 1) }

    fun createAdsLoader(
        videoAdPlayer: ImaVideoAdPlayer,
        settings: ImaSdkSettings,
        container: ViewGroup?,
    ): AdsLoader {
        eventEmitter.log(
            if (container == null) {
                LogMessage("Prepare new IMA ads loader for audio ads")
            }
            else {
                LogMessage("Prepare new IMA ads loader for video ads")
            },
        )
        val context: Context = context
        // A null container selects the audio display container, which needs no view. A non-null
        // container selects the video display container drawn into it.
        val adDisplayContainer = if (container == null) {
            ImaSdkFactory.createAudioAdDisplayContainer(context, videoAdPlayer)
        }
        else {
            ImaSdkFactory.createAdDisplayContainer(container, videoAdPlayer)
        }
        // Companion slots are added for audio and video loaders alike. Each configured slot
        // becomes an IMA slot with its own container and size.
        adConfig.companionSlots?.let { adSlots ->
            (adSlots.map { adSlot ->
                ImaSdkFactory.getInstance().createCompanionAdSlot().apply {
                    setContainer(adSlot.container)
                    setSize(adSlot.width, adSlot.height)
                }
            })
                .let { companionAdSlots ->
                    adDisplayContainer.setCompanionSlots(companionAdSlots)
                }
        }
        // The listeners are attached before the loader is returned, so no loaded or error callback
        // is missed.
        return ImaSdkFactory.getInstance().createAdsLoader(
            context,
            settings,
            adDisplayContainer,
        ).apply {
                addAdErrorListener(adErrorListener)
                addAdsLoadedListener(adsLoadedListener)
            }
    }

    /**
     * Only adsLoader and audioAdsLoader are cleaned up here. Each is set to null after release, so
     * a second dispose does nothing to them.
     */
    override fun dispose() {
        adsLoader?.apply {
            removeAdErrorListener(adErrorListener)
            removeAdsLoadedListener(adsLoadedListener)
            release()
        }
        adsLoader = null

        audioAdsLoader?.apply {
            removeAdErrorListener(adErrorListener)
            removeAdsLoadedListener(adsLoadedListener)
            release()
        }
        audioAdsLoader = null

        // Passing null detaches the ad container from its current parent and leaves it unattached.
        this.attachContainer(viewGroup = null)
    }

    override fun attachContainer(viewGroup: ViewGroup?) {
        // The view is removed from the old parent before it is added to the new one, because an
        // Android view with a parent cannot be added to another.
        this.viewGroup?.removeView(adContainer)
        this.viewGroup = viewGroup
        this.viewGroup?.addView(adContainer)
    }
}
