/*
 * Builds player components on demand from two providers, with the integer kind fixed at
 * construction choosing which component to build. Each get() call reads both providers, casts
 * their values to the types that kind expects, and constructs a new object, so nothing is cached
 * here. Every cast is to a non-null type, so a provider returning null or the wrong type throws at
 * that cast. Kinds 16 and 17 return the primary value after registering it with a TimeService, and
 * kind 18 assembles a bandwidth meter from the player configuration. Any kind outside 0 to 26,
 * including negatives, produces a CastTrackSelector.
 */
package app.collect

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler

import adaptation.AdaptationLogic
import adconfig.AdsConfig
import adconfig.AdsRequestor
import adconfig.AdsScheduler
import app.ads.bitmovin.AdReferences
import app.ads.bitmovin.ManifestResolver
import ads.playback.AdScheduler
import adschedule.AdsManager
import ads.playback.AdsReschedulingHandler
import playlist.AssetSource
import bandwidth.BandwidthMeter
import bandwidth.ExponentialAverageStatisticFactory
import bandwidth.MetricsSource
import bandwidth.SlidingPercentileStatisticFactory
import cast.AudioPipeline
import cast.CastController
import cast.CastHandler
import cast.CastListener
import cast.CastMediaLoader
import cast.CastRouter
import cast.CastSession
import cast.CastSessionHolder
import cast.CastTrackSelector
import castconfig.CastConfig
import clock.Clock
import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.google.android.gms.cast.framework.CastContext
import core.PipelineBuilder
import core.PipelineStage
import core.PlaybackContext
import core.Renderer
import core.RendererConfig
import core.Session
import core.Sink
import core.SourceRegistry
import core.TrackSelector
import drm.DrmConfig
import drm.DrmManager
import drm.DrmSession
import event.EventEmitter
import event.EventListener
import http.HttpClientConfig
import license.LicenseRequest
import loading.AssetLoader
import manifest.ManifestSource
import network.NetworkMonitor
import network.NetworkState
import network.RequestPolicy
import quality.QualityController
import sc.e_2
import seek.SeekController
import store.ContextStore
import time.TimeSource
import playback.TimeService

/**
 * Equals Long.MIN_VALUE + 1. Kind 18 uses it as the starting value for every initial-estimate key
 * except 0.
 */
private const val TIME_UNSET = -9223372036854775807L

class DependencyFactory(
    val primary: e_2<*>,
    val secondary: e_2<*>,
    val kind: Int
) : e_2<Any> {
    /**
     * Kotlin evaluates constructor arguments left to right, so primary.get() always runs before
     * secondary.get() in each branch.
     */
    override fun get(): Any? = when (kind) {
        0 -> PlayerSettings(primary.get() as Context, secondary.get() as PlayerConfig)
        1 -> PlaybackService(primary.get() as PlaybackContext, secondary.get() as ServiceHandle)
        2 -> AssetSource(primary.get() as AssetManager, secondary.get() as AssetLoader)
        3 -> ContextStore(primary.get() as Context, secondary.get() as EventEmitter)
        4 -> PipelineBuilder(primary.get() as SourceRegistry, secondary.get() as Sink)
        5 -> PipelineStage(primary.get() as Renderer, secondary.get() as RendererConfig)
        6 -> Session(primary.get() as PlaybackContext, secondary.get() as TrackSelector)
        7 -> SeekController(primary.get() as TimeSource, secondary.get() as Clock)
        8 -> NetworkMonitor(primary.get() as NetworkState, secondary.get() as RequestPolicy)
        9 -> AdReferences(primary.get() as ManifestSource, secondary.get() as EventEmitter)
        10 -> ManifestResolver(primary.get() as AdReferences, secondary.get() as BandwidthMeter)
        11 -> AdaptationLogic(primary.get() as SourceRegistry, secondary.get() as PlaybackService)
        12 -> QualityController(primary.get() as MetricsSource, secondary.get() as EventEmitter)
        13 -> AdsScheduler(primary.get() as AdsConfig, secondary.get() as EventEmitter)
        14 -> AdsRequestor(primary.get() as AdsConfig, secondary.get() as EventListener)
        15 -> AdsManager(primary.get() as AdScheduler, secondary.get() as AdsReschedulingHandler)
        // Returns the object primary supplies rather than a new one. It is registered with the
        // TimeService on every get() call, so calling get() twice registers it twice.
        16 -> (primary.get() as RemotePlaybackService).apply { (secondary.get() as TimeService).register(this) }
        17 -> (primary.get() as LocalPlaybackService).apply { (secondary.get() as TimeService).register(this) }
        18 -> {
            val context = primary.get() as Context
            val playerConfig = secondary.get() as PlayerConfig
            val bandwidthMeterType = playerConfig.j.w
            val clock = q2.t_2.a
            val adaptationConfig: AdaptationConfig = playerConfig.g
            // Both paths start from the same eight-key estimate map and end by passing the one
            // meter object as both BandwidthMeter arguments.
            when (bandwidthMeterType) {
                is BandwidthMeterType.Default -> {
                    val initialEstimateOverride = adaptationConfig.a
                    val requestedMaxWeight = bandwidthMeterType.a
                    val applicationContext = context.applicationContext
                    // Key 0 starts at 1000000 and the other seven keys at TIME_UNSET; what happens
                    // to them next depends on the branch.
                    val initialBitrateEstimates = HashMap<Int, Long>(8)
                    initialBitrateEstimates[0] = 1000000L
                    initialBitrateEstimates[2] = TIME_UNSET
                    initialBitrateEstimates[3] = TIME_UNSET
                    initialBitrateEstimates[4] = TIME_UNSET
                    initialBitrateEstimates[5] = TIME_UNSET
                    initialBitrateEstimates[10] = TIME_UNSET
                    initialBitrateEstimates[9] = TIME_UNSET
                    initialBitrateEstimates[7] = TIME_UNSET
                    // A negative weight falls back to the default of 2000.
                    val slidingWindowMaxWeight = if (requestedMaxWeight >= 0) requestedMaxWeight else 2000
                    var initialEstimate = 1000000L
                    if (initialEstimateOverride != null && initialEstimateOverride >= 0L) {
                        initialEstimate = initialEstimateOverride
                    }
                    // Every key receives initialEstimate, so no TIME_UNSET value survives on this
                    // path. For example, a null or negative override leaves all eight keys at
                    // 1000000, and an override of 500000 sets all eight to 500000. Writing to keys
                    // that already exist only replaces their values, so changing the map while
                    // iterating its keys is allowed.
                    for (networkType in initialBitrateEstimates.keys) {
                        initialBitrateEstimates[networkType] = initialEstimate
                    }
                    val meter = T2.h_2(applicationContext, initialBitrateEstimates, slidingWindowMaxWeight, clock, false)
                    BandwidthMeter(meter, meter)
                }
                is BandwidthMeterType.Experimental -> {
                    val initialEstimateOverride = adaptationConfig.a
                    val applicationContext = context.applicationContext
                    val initialBitrateEstimates = HashMap<Int, Long>(8)
                    initialBitrateEstimates[0] = 1000000L
                    initialBitrateEstimates[2] = TIME_UNSET
                    initialBitrateEstimates[3] = TIME_UNSET
                    initialBitrateEstimates[4] = TIME_UNSET
                    initialBitrateEstimates[5] = TIME_UNSET
                    initialBitrateEstimates[10] = TIME_UNSET
                    initialBitrateEstimates[9] = TIME_UNSET
                    initialBitrateEstimates[7] = TIME_UNSET
                    val estimatorBuilder = C0.d_2()
                    // This first value is overwritten a few lines below by the statistic chosen
                    // from the estimation mode, so the earlier assignment never reaches the
                    // estimator.
                    estimatorBuilder.b = U2.j_2()
                    estimatorBuilder.c = clock
                    val bandwidthStatistic = U2.f_2(0)
                    val estimationMode = bandwidthMeterType.a
                    // ExponentialWeightedAverage passes one parameter to its factory, and
                    // SlidingPercentile passes two; both results are cast to U2.a_2.
                    estimatorBuilder.b = when (estimationMode) {
                        is BandwidthEstimationMode.ExponentialWeightedAverage ->
                            ExponentialAverageStatisticFactory.invoke(estimationMode.a) as U2.a_2
                        is BandwidthEstimationMode.SlidingPercentile ->
                            SlidingPercentileStatisticFactory.invoke(estimationMode.a, estimationMode.b) as U2.a_2
                    }
                    val minimumValue = bandwidthMeterType.b
                    q2.b_2.b(minimumValue >= 0L)
                    // The builder's a, b and c fields must all be set before U2.b_2 reads the
                    // builder on the next line. Assigning any of them later would not affect the
                    // estimator.
                    estimatorBuilder.a = minimumValue
                    val estimator = U2.b_2(estimatorBuilder)
                    // Here only a null override is skipped, and there is no lower bound, so an
                    // override of 0 sets all eight keys to 0. Without an override, key 0 keeps
                    // 1000000 and the other seven keep TIME_UNSET, unlike the default path.
                    if (initialEstimateOverride != null) {
                        for (networkType in initialBitrateEstimates.keys) {
                            initialBitrateEstimates[networkType] = initialEstimateOverride
                        }
                    }
                    // The last argument is true here and false on the default path. meter.i is
                    // assigned only after construction, from the meter type's third value.
                    val meter = U2.c_2(applicationContext, initialBitrateEstimates, bandwidthStatistic, estimator, true)
                    meter.i = bandwidthMeterType.c
                    BandwidthMeter(meter, meter)
                }
            }
        }
        19 -> DrmSession(primary.get() as Session, secondary.get() as DrmConfig)
        20 -> DrmManager(primary.get() as PlaybackService, secondary.get() as HttpClientConfig)
        // primary must supply a String, and a null there throws just as a wrong type would.
        21 -> LicenseRequest(primary.get() as String, secondary.get() as Session)
        22 -> CastHandler(primary.get() as Handler, secondary.get() as EventEmitter)
        23 -> CastSession(primary.get() as CastContext, secondary.get() as CastSessionHolder)
        24 -> CastController(primary.get() as PlaybackContext, secondary.get() as CastListener)
        25 -> CastRouter(primary.get() as PlaybackContext, secondary.get() as CastListener)
        // The next branch is the catch-all, so adding a new kind means adding a branch before it.
        // Otherwise that kind would also build a CastTrackSelector.
        26 -> CastMediaLoader(primary.get() as AudioPipeline, secondary.get() as CastTrackSelector)
        else -> CastTrackSelector(primary.get() as EventEmitter, secondary.get() as CastConfig)
    }
}
