/*
 * Implements Provider2 by building one of twelve services, chosen by providerId, from five
 * injected providers. Ids 0 to 10 map to fixed types, and every other id, including negatives,
 * builds ThumbnailService. Each get() builds a new instance and calls every provider that case
 * needs. Casts throw ClassCastException if a provider returns the wrong type. Case 5 assembles an
 * AdPlayerRouter from an ad player per type.
 */
package app.collect

import adplayer.ImaVideoAdPlayerProxy
import ads.AdErrorCallback
import ads.AdPlayerRouter
import ads.AdPlayerType
import ads.AdSchedule
import ads.AdvertisingFactory
import ads.LazyVideoAdPlayer
import android.content.Context
import android.os.Handler
import bandwidth.BandwidthMeterProvider
import callback.DeferredAction
import cast.CastMessageHandler
import cast.CastSessionService
import com.google.android.gms.cast.framework.CastContext
import config.ConfigService
import coroutine.MainThreadScope
import coroutine.PlayerScope
import coroutine.ScopeFactory
import deficiency.DeficiencyHandler
import deficiency.DeficiencyService
import emitter.EventEmitter
import emitter.EventForwarder
import emitter.SourceEventEmitter
import ima.ImaAdPlayer
import ima.ImaAdPlayerFactory
import inject.Provider2
import interstitial.InterstitialAdPlayer
import interstitial.InterstitialAdPlayerFactory
import listener.AnalyticsListenerRegistry
import listener.ExoPlayerListenerRegistry
import listener.RenderEventListener
import live.LiveEdgeService
import loader.LoadControlProvider
import mediasource.MediaSourceBuilder
import mediasource.MediaSourceProvider
import mediasource.SourceMediaService
import parser.VttParser
import playback.WrappedExoPlayer
import preload.PreloadService
import progressive.ProgressiveAdPlayer
import progressive.ProgressiveAdPlayerFactory
import quality.VideoQualityService
import recovery.PlayerErrorService
import relay.AdEventRelay
import selection.TrackSelectorHolder
import store.PlayerStore
import store.SourceStore
import thumbnail.ThumbnailLoader
import thumbnail.ThumbnailService
import time.LiveOffsetTranslator
import track.TrackService
import track.TrackTranslator
import vast.VastAdPlayer
import vast.VastAdPlayerFactory

/**
 * The providers are positional, so what each must return depends entirely on providerId.
 */
internal class ComponentFactory2(
    private val provider0: Provider2<*>,
    private val provider1: Provider2<*>,
    private val provider2: Provider2<*>,
    private val provider3: Provider2<*>,
    private val provider4: Provider2<*>,
    private val providerId: Int,
) : Provider2<Any> {
    /**
     * Nothing is cached, so two calls with the same id give two separate objects.
     */
    override fun get(): Any = when (providerId) {
        0 -> ErrorRecoveringService(
            coroutineScope = provider0.get() as PlayerScope,
            exoPlayer = provider1.get() as WrappedExoPlayer,
            eventEmitter = provider2.get() as EventEmitter,
            sourceProvider = provider3.get() as SourceProvider,
            liveOffsetTranslator = provider4.get() as LiveOffsetTranslator,
        )

        // provider3 must return the ErrorRecoveringService that case 0 builds.
        1 -> PlayerErrorService(
            provider0.get() as SourceProvider,
            provider1.get() as DeficiencyService,
            provider2.get() as WrappedExoPlayer,
            provider3.get() as ErrorRecoveringService,
            provider4.get() as SourceErrorTracker,
        )

        2 -> TrackService(
            provider0.get() as EventEmitter,
            provider1.get() as SourceProvider,
            provider2.get() as TrackSelectorHolder,
            provider3.get() as ConfigService,
            provider4.get() as TrackTranslator,
        )

        3 -> VideoQualityService(
            provider0.get() as MainThreadScope,
            provider1.get() as BandwidthMeterProvider,
            provider2.get() as DeficiencyHandler,
            provider3.get() as ExoPlayerListenerRegistry,
            provider4.get() as AnalyticsListenerRegistry,
        )

        // The nullable cast lets provider3 return null, which leaves the advertising factory
        // without an IMA factory.
        4 -> AdvertisingFactory(
            provider0.get() as EventEmitter,
            provider1.get() as ProgressiveAdPlayerFactory,
            provider2.get() as VastAdPlayerFactory,
            provider3.get() as ImaAdPlayerFactory?,
            provider4.get() as InterstitialAdPlayerFactory,
        )

        // The block's last expression, adPlayerRouter, is the value returned for this case.
        5 -> {
            val lazyVideoAdPlayer = provider0.get() as LazyVideoAdPlayer
            val eventEmitter = provider1.get() as EventEmitter
            val advertisingFactory = provider2.get() as AdvertisingFactory
            val adErrorCallback = provider3.get() as AdErrorCallback
            val adSchedule = provider4.get() as AdSchedule
            // The player is fetched even when no IMA factory exists, and only the IMA proxy uses
            // it.
            val videoAdPlayer = lazyVideoAdPlayer.getPlayer()
            // The map gets three entries, or four when an IMA factory is present.
            val adPlayers = buildMap {
                put(AdPlayerType.Progressive, ProgressiveAdPlayer())

                // The IMA player is only available when its factory was provided.
                val imaFactory = advertisingFactory.imaFactory
                // Without an IMA factory, the Ima key is simply absent from the router's map.
                if (imaFactory != null) {
                    val callback = DeferredAction(imaFactory, 9)
                    val imaSdk = imaFactory.imaSdk
                    val videoAdPlayerProxy = ImaVideoAdPlayerProxy(
                        videoAdPlayer,
                        imaFactory.imaMainContentObserver,
                        callback,
                    )
                    val adContainer = imaFactory.adViewProvider.getAdContainer()
                    put(
                        AdPlayerType.Ima,
                        ImaAdPlayer(
                            imaFactory.store,
                            imaFactory.eventEmitter,
                            imaFactory.deficiencyService,
                            imaFactory.adConfig,
                            imaFactory.timeService,
                            videoAdPlayerProxy,
                            imaSdk,
                            adContainer,
                            imaFactory.adEventRelayProvider,
                            imaFactory.imaAdsComponentsProvider,
                            imaFactory.imaAdLoaderProvider,
                            imaFactory.coroutineScope,
                        ),
                    )
                }

                val vastFactory = advertisingFactory.vastFactory
                val vastEventEmitter = vastFactory.eventEmitter
                // The relay wraps the same emitter that the VAST player receives, so both work on
                // one emitter.
                val adEventRelay = AdEventRelay(vastEventEmitter)
                put(
                    AdPlayerType.Bitmovin,
                    VastAdPlayer(
                        vastFactory.adLoader,
                        vastFactory.adScheduleProcessor,
                        vastFactory.coroutineScope,
                        vastFactory.timeService,
                        vastEventEmitter,
                        adEventRelay,
                        adSchedule,
                    ),
                )

                val interstitialFactory = advertisingFactory.interstitialFactory
                put(
                    AdPlayerType.Interstitial,
                    InterstitialAdPlayer(
                        interstitialFactory.timeService,
                        interstitialFactory.scheduler,
                        interstitialFactory.eventEmitter,
                        interstitialFactory.coroutineScope,
                    ),
                )
            }
            val adPlayerRouter = AdPlayerRouter(adPlayers, eventEmitter)
            // The error callback is set after construction, so the router holds it only once this
            // line has run.
            adPlayerRouter.adErrorCallback = adErrorCallback
            adPlayerRouter
        }

        // Cases 6 and the default both expect provider0 to return a String.
        6 -> SourceMediaService(
            provider0.get() as String,
            provider1.get() as MainThreadScope,
            provider2.get() as SourceStore,
            provider3.get() as SourceEventEmitter,
            provider4.get() as WrappedExoPlayer,
        )

        7 -> MediaSourceProvider(
            provider0.get() as MediaSourceBuilder,
            provider1.get() as Context,
            provider2.get() as SourceConfigTranslator,
            provider3.get() as EventEmitter,
            provider4.get() as LoadControlProvider,
        )

        8 -> PreloadService(
            provider0.get() as ScopeFactory,
            provider1.get() as EventEmitter,
            provider2.get() as MediaSourceProvider,
            provider3.get() as WrappedExoPlayer,
            provider4.get() as RenderEventListener,
        )

        9 -> LiveEdgeService(
            provider0.get() as PlayerScope,
            provider1.get() as PlayerStore,
            provider2.get() as SourceProvider,
            provider3.get() as EventEmitter,
            provider4.get() as WrappedExoPlayer,
        )

        10 -> CastSessionService(
            provider0.get() as CastContext,
            provider1.get() as CastMessageHandler,
            provider2.get() as EventForwarder,
            provider3.get() as EventEmitter,
            provider4.get() as Handler,
        )

        else -> ThumbnailService(
            provider0.get() as String,
            provider1.get() as SourceProvider,
            provider2.get() as VttParser,
            provider3.get() as DeficiencyHandler,
            provider4.get() as ThumbnailLoader,
        )
    }
}
