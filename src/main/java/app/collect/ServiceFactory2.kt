/*
 * Builds one of many playback, ad, cue, source-loading and polling objects, chosen by the integer
 * id fixed at construction. Each call to get asks the three wrapped providers for their values,
 * casts them to the types the chosen constructor needs, and returns a newly built object, so
 * nothing is cached here. The same three providers mean different things for each id. Most
 * branches are a single constructor call, while a few assemble their result step by step: the
 * poller, the track selector factory, the ad player registry, the ad tracker and the marker
 * schedule. A wrapped provider that returns the wrong type for the id makes the cast throw
 * ClassCastException.
 */
package app.collect

import adevents.AdEventBridge
import adplayer.VideoAdPlayer
import adtracking.AdTracker
import adtracking.ManifestSource
import advertising.AdPlaybackSettings
import advertising.AdPlayerRegistry
import advertising.AdScopeController
import advertising.AdSourceType
import ads.playback.AdViewGroupHolder
import advertising.AdvertisingFactory
import advertising.LazyVideoAdPlayer
import adviews.AdCallback
import android.content.Context
import app.playback.ads.AdCastHandler
import app.playback.ads.AdScopeHandler
import app.playback.ads.AdSessionHandler
import app.playback.ads.AdSourceHandler
import app.playback.ads.AdStateHandler
import playlist.AssetSource
import assetresolution.AssetIndex
import assetresolution.AssetResolver
import bandwidth.BandwidthMeter2
import bandwidth.MetricsSource
import bitmovinads.BitmovinAdPlayer
import bitmovinads.BitmovinAdScheduler
import callbacks.PollCallback
import castmessaging.CastListener
import com.bitmovin.player.api.PlayerConfig
import config.ConfigProvider
import config.PlayerConfigHolder
import contexts.ContextStore
import cues.CueController
import datasource.MediaFactory
import event.EventEmitter2
import event.EventListener2
import helpers.MediaHelper
import ima.ImaAdController
import ads.ima.ImaAdEventRelayProvider
import ima.ImaAdListener
import ima.ImaAdPlayer
import ima.ImaAdState
import imastate.ImaAdStateHolder
import inject.Provider2
import loading.ResourceLoader
import media.MediaComponent
import parsing.ResourceParser
import polling.PeriodicPoller
import polling.PollTask
import polling.PollerDependencies
import progressive.ProgressiveAdPlayer
import progressive.ProgressiveAdProgressTracker
import relay.ContextEventRelay
import relay.ContextRelayConfig
import renderer.RendererConfig
import renderer.RendererHandler
import rendering.RendererController
import rendering.RendererSettings
import rendering.VideoRendererFactory
import schedule.CompositeMarkerSchedule
import schedule.MarkerSchedule
import scope.AssetLoader
import scope.CoroutineScope
import selection.TrackSelectorFactory
import session.SessionCastHandler
import session.SessionEventHandler
import sourceloading.SourceConfigLoader
import sourceloading.SourceLoadCoordinator
import sourceloading.SourceLoader
import store.PlaybackContext
import store.Session
import time.TimeCastHandler
import time.TimeEventHandler
import playback.TimeService
import time.TimeSourceHandler
import trackselection.SelectionParameters
import trackselection.SelectionParametersBuilder
import tracks.TrackRegistry
import java.util.Timer

/**
 * The three providers are read only inside get, once each per call. The id picks the branch, and
 * any id outside 0 to 28, including a negative one, falls through to the ResourceLoader branch.
 */
class ServiceFactory2(
    @JvmField val firstProvider: Provider2<*>,
    @JvmField val secondProvider: Provider2<*>,
    @JvmField val thirdProvider: Provider2<*>,
    @JvmField val id: Int
) : Provider2<Any> {

    /**
     * Arguments are evaluated left to right, so for every branch the first provider is asked
     * before the second and the second before the third.
     */
    override fun get(): Any {
        return when (id) {
            0 -> PlaybackStateBridge(firstProvider.get() as PlaybackContext, secondProvider.get() as EventEmitter2, thirdProvider.get() as PlayerConfigHolder)
            1 -> TimeShiftSeeker(firstProvider.get() as I9.v_2, secondProvider.get() as A9.r0_2, thirdProvider.get() as S9.f_2)
            2 -> AdSessionHandler(firstProvider.get() as AssetLoader, secondProvider.get() as Session, thirdProvider.get() as EventListener2)
            3 -> AdStateHandler(firstProvider.get() as PlaybackContext, secondProvider.get() as EventEmitter2, thirdProvider.get() as PlayerConfigHolder)
            4 -> AdScopeHandler(firstProvider.get() as PlaybackContext, secondProvider.get() as CoroutineScope, thirdProvider.get() as MediaComponent)
            // Here the first provider must yield a String, which is passed through as the
            // handler's first constructor argument; ids 27, 28 and the fallback branch follow the
            // same pattern.
            5 -> AdSourceHandler(firstProvider.get() as String, secondProvider.get() as Session, thirdProvider.get() as AssetLoader)
            6 -> AdCastHandler(firstProvider.get() as CoroutineScope, secondProvider.get() as PlaybackContext, thirdProvider.get() as CastListener)
            7 -> ContextEventRelay(firstProvider.get() as EventEmitter2, secondProvider.get() as ContextStore, thirdProvider.get() as ContextRelayConfig)
            8 -> AssetResolver(firstProvider.get() as AssetSource, secondProvider.get() as AssetIndex, thirdProvider.get() as MediaHelper)
            9 -> SessionEventHandler(firstProvider.get() as AssetLoader, secondProvider.get() as Session, thirdProvider.get() as EventListener2)
            10 -> SessionCastHandler(firstProvider.get() as CastListener, secondProvider.get() as EventEmitter2, thirdProvider.get() as PlaybackService)
            11 -> RendererHandler(firstProvider.get() as PlaybackContext, secondProvider.get() as PlaybackService, thirdProvider.get() as PlayerConfigHolder)
            12 -> TimeEventHandler(firstProvider.get() as AssetLoader, secondProvider.get() as Session, thirdProvider.get() as EventListener2)
            13 -> TimeCastHandler(firstProvider.get() as CastListener, secondProvider.get() as EventEmitter2, thirdProvider.get() as ConfigService)
            14 -> TimeSourceHandler(firstProvider.get() as PlaybackContext, secondProvider.get() as PlaybackService, thirdProvider.get() as PlayerConfigHolder)
            15 -> {
                val eventEmitter = firstProvider.get() as EventEmitter2
                val configService = secondProvider.get() as ConfigService
                val pollerDependencies = thirdProvider.get() as PollerDependencies
                val callback = PollCallback(0)
                val poller = PeriodicPoller()
                // The callback is attached before any timer exists, so the first task run already
                // sees it.
                poller.callback = callback
                val targets = configService.settings.pollingSettings.targets
                // The targets are copied into a new ArrayList, so later changes to the configured
                // list do not reach the poller; when targets is null, this branch leaves items as
                // the poller already holds them.
                if (targets != null) {
                    poller.items = ArrayList(targets)
                }
                // Cancels any timer the poller already holds before a new one replaces it, so at
                // most one timer drives this poller.
                poller.timer?.cancel()
                val handle = pollerDependencies.handle
                // A java.util.Timer starts its own background thread when created, even if nothing
                // is scheduled on it below.
                val timer = Timer()
                poller.timer = timer
                // Polls the configured targets every 10 seconds when there are any.
                val items = poller.items
                if (items != null && items.isNotEmpty()) {
                    // With a zero delay the first poll runs immediately, then every 10000 ms at a
                    // fixed rate; the task receives the poller's items list itself, not a copy.
                    timer.scheduleAtFixedRate(PollTask(callback, poller.items), 0L, 10000L)
                }
                // The returned poller keeps the running timer, so whoever holds the poller is the
                // only one able to cancel it.
                poller
            }
            16 -> AdScopeController(firstProvider.get() as CoroutineScope, secondProvider.get() as PlaybackContext, thirdProvider.get() as AdPlaybackSettings)
            17 -> VideoRendererFactory(firstProvider.get() as Context, secondProvider.get() as PlayerConfig, thirdProvider.get() as MetricsSource)
            18 -> RendererController(firstProvider.get() as MediaHelper, secondProvider.get() as PlayerConfigHolder, thirdProvider.get() as RendererSettings)
            19 -> CueController(firstProvider.get() as CoroutineScope, secondProvider.get() as TrackRegistry, thirdProvider.get() as ManifestSource)
            20 -> {
                val context = firstProvider.get() as Context
                val mediaFactory = secondProvider.get() as MediaFactory
                // The flag read from the player config is inverted: when it is true, the selection
                // parameters are built with enabled set to false.
                val enabled = !(thirdProvider.get() as PlayerConfig).j.n
                // Starts from the default selection parameters and changes only enabled; every
                // other setting keeps its default.
                val builder = SelectionParametersBuilder(SelectionParameters.DEFAULT)
                builder.enabled = enabled
                val parameters = SelectionParameters(builder)
                // The constructor takes parameters, media factory and context, which is a
                // different order from the providers that supplied them.
                TrackSelectorFactory(parameters, mediaFactory, context)
            }
            21 -> ImaAdController(firstProvider.get() as CoroutineScope, secondProvider.get() as EventEmitter2, thirdProvider.get() as ImaAdEventRelayProvider)
            22 -> MetricsSource(firstProvider.get() as Context, secondProvider.get() as PlayerConfig, thirdProvider.get() as BandwidthMeter2)
            23 -> {
                val lazyVideoAdPlayer = firstProvider.get() as LazyVideoAdPlayer
                val eventEmitter = secondProvider.get() as EventEmitter2
                val advertisingFactory = thirdProvider.get() as AdvertisingFactory
                // One VideoAdPlayer is taken from the lazy holder and shared by every ad player
                // implementation built below.
                val adPlayer: VideoAdPlayer = lazyVideoAdPlayer.getPlayer()
                // The registry's map is keyed by AdSourceType and filled once here; buildMap keeps
                // insertion order, so the keys come out as Progressive, Ima if present, Bitmovin,
                // Interstitial.
                val adPlayers = buildMap {
                    val progressiveFactory = advertisingFactory.progressiveFactory
                    val progressTracker = ProgressiveAdProgressTracker(adPlayer, progressiveFactory.eventEmitter, progressiveFactory.timeService)
                    // The ad break policy is captured now, and its shouldPlayAdBreak is passed as
                    // a bound method reference, so the player consults this exact policy instance.
                    val progressiveAdBreakPolicy = progressiveFactory.adComponents.scheduling.adBreakPolicy
                    put(
                        AdSourceType.Progressive,
                        ProgressiveAdPlayer(
                            adPlayer,
                            progressiveFactory.handler,
                            progressiveFactory.store,
                            progressiveFactory.coroutineScope,
                            progressiveFactory.timeService,
                            progressiveFactory.playbackTimeProvider,
                            progressiveFactory.playbackService,
                            progressTracker,
                            progressiveFactory.eventEmitter,
                            progressiveAdBreakPolicy::shouldPlayAdBreak
                        )
                    )

                    val imaFactory = advertisingFactory.imaFactory
                    // The Ima entry is added only when the factory offers an IMA factory;
                    // otherwise the map has no Ima key and a lookup for it yields null.
                    if (imaFactory != null) {
                        val imaEventEmitter = imaFactory.eventEmitter
                        val timeService = imaFactory.timeService
                        // A single state holder, starting at ImaAdState.None with the IMA emitter
                        // and time service, is handed to both the player and its listener so both
                        // work on the same state.
                        val adStateHolder = ImaAdStateHolder()
                        adStateHolder.eventEmitter = imaEventEmitter
                        adStateHolder.timeService = timeService
                        adStateHolder.state = ImaAdState.None
                        val imaAdPlayer = ImaAdPlayer(
                            adPlayer,
                            imaFactory.store,
                            imaFactory.coroutineScope,
                            imaEventEmitter,
                            imaFactory.playerConfig,
                            imaFactory.adConfig,
                            timeService,
                            imaFactory.playbackTimeProvider,
                            imaFactory.playbackService,
                            adStateHolder,
                            imaFactory.imaAdEventRelayProvider,
                            imaFactory.imaAdsComponentsProvider
                        )
                        // The new listener becomes both the current and the active listener of the
                        // IMA player.
                        val listener = ImaAdListener(imaAdPlayer, adStateHolder)
                        val previousListener = imaAdPlayer.currentListener
                        imaAdPlayer.currentListener = listener
                        imaAdPlayer.activeListener = listener
                        // Any listener the player already held is detached from the shared
                        // VideoAdPlayer before the new one is appended, so the player never keeps
                        // two listeners from this IMA player.
                        if (previousListener != null) {
                            adPlayer.removeListener(previousListener)
                        }
                        // The listener list is replaced by a new list with the listener appended
                        // rather than changed in place.
                        adPlayer.listeners = adPlayer.listeners + listener
                        put(AdSourceType.Ima, imaAdPlayer)
                    }

                    val bitmovinFactory = advertisingFactory.bitmovinFactory
                    // One bridge joins the Bitmovin emitter to the shared player and is passed to
                    // both the scheduler and the Bitmovin ad player.
                    val adEventBridge = AdEventBridge(bitmovinFactory.eventEmitter, adPlayer)
                    val adScheduler = BitmovinAdScheduler(adPlayer, adEventBridge, bitmovinFactory.store, bitmovinFactory.adEventConsumer)
                    val bitmovinAdBreakPolicy = bitmovinFactory.adComponents.scheduling.adBreakPolicy
                    val bitmovinAdPlayer = BitmovinAdPlayer(
                        adScheduler,
                        bitmovinFactory.adLoader,
                        adEventBridge,
                        adPlayer,
                        bitmovinFactory.adEventConsumer,
                        bitmovinAdBreakPolicy::shouldPlayAdBreak,
                        bitmovinFactory.coroutineScope
                    )
                    // The same BitmovinAdPlayer instance is registered for both Bitmovin and
                    // Interstitial, so both source types are handled by one object and share its
                    // state.
                    put(AdSourceType.Bitmovin, bitmovinAdPlayer)
                    put(AdSourceType.Interstitial, bitmovinAdPlayer)
                }
                // The registry receives the finished map together with the emitter from the second
                // provider.
                AdPlayerRegistry(adPlayers, eventEmitter)
            }
            24 -> {
                val lazyVideoAdPlayer = firstProvider.get() as LazyVideoAdPlayer
                val adEventConsumer = secondProvider.get() as ManifestSource
                val adViewGroupHolder = thirdProvider.get() as AdViewGroupHolder
                val adPlayer = lazyVideoAdPlayer.getPlayer()
                // The tracker gets the shared player, one callback wrapping the second provider's
                // value and one wrapping the view group holder, plus that value's publish as a
                // bound method reference.
                AdTracker(adPlayer, AdCallback(adEventConsumer, 13), AdCallback(adViewGroupHolder, 14), adEventConsumer::publish)
            }
            25 -> {
                val scteSchedule = firstProvider.get() as MarkerSchedule
                val dateRangeSchedule = secondProvider.get() as MarkerSchedule
                val eventStreamSchedule = thirdProvider.get() as MarkerSchedule
                // The three schedules are kept in the fixed order first, second, third provider.
                CompositeMarkerSchedule(listOf(scteSchedule, dateRangeSchedule, eventStreamSchedule))
            }
            26 -> SourceLoadCoordinator(firstProvider.get() as CoroutineScope, secondProvider.get() as PlaybackContext, thirdProvider.get() as ConfigProvider)
            27 -> SourceLoader(firstProvider.get() as String, secondProvider.get() as Session, thirdProvider.get() as RendererConfig)
            28 -> SourceConfigLoader(firstProvider.get() as String, secondProvider.get() as Session, thirdProvider.get() as ConfigProvider)
            else -> ResourceLoader(firstProvider.get() as String, secondProvider.get() as Session, thirdProvider.get() as ResourceParser)
        }
    }
}
