/*
 * Builds a PlaybackController from twenty injected providers. The constructor only stores them.
 * Each get() resolves all twenty in the order of the PlaybackController constructor and passes
 * them straight through, making a new controller per call. The result is an input of both
 * PlayerServiceFactory, for DefaultPlayer, and ConfigurableProviderFactory's kind 2, for
 * PlayerController. Whether those two share a controller depends on the provider that wraps this
 * factory, not on the factory itself.
 */
package app.collect;

import session.PlaybackContext;
import event.EventEmitter;
import app.collect.local.PlaybackController;
import playback.TimeService;
import playback.AdaptationSet;
import playback.PlaybackTimeTracker;
import app.playback.ads.AdPolicy;
import buffering.ChunkPolicy;
import buffering.SeekController;
import live.LiveEdgeEstimator;
import ads.playback.AdsPlaybackState;
import ads.playback.AdsPlaybackController;
import cache.SegmentCache;
import app.player.PlayerComponent;
import clock.ClockSource;
import vr.VrController;
import subtitles.SubtitleRenderer;
import abr.BitrateEstimator;
import config.PlayerConfigHolder;
import inject.Provider2;

public final class StreamingFactory implements Provider2 {
    public final Provider2<PlaybackContext> playbackContextProvider;
    public final Provider2<EventEmitter> eventEmitterProvider;
    public final Provider2<PlayerSettings> configServiceProvider;
    /**
     * TimeService, AdaptationSet, PlayerControls, ClockSource and SubtitleRenderer are also inputs
     * of PlayerSessionFactory. The session and this controller see the same objects only when
     * those providers return one shared instance.
     */
    public final Provider2<TimeService> timeServiceProvider;
    public final Provider2<AdaptationSet> adaptationSetProvider;
    public final Provider2<PlaybackTimeTracker> playbackTimeTrackerProvider;
    /**
     * PlayerControls is the seventh argument. It is also the type that ComponentProviderByType
     * passes twice to AdPlaybackHandler.
     */
    public final Provider2<PlayerControls> playerControlsProvider;
    public final Provider2<AdPolicy> adPolicyProvider;
    public final Provider2<ChunkPolicy> chunkPolicyProvider;
    /**
     * This is a LiveEdgeEstimator, whereas PlayerSessionFactory takes a LiveEdgeTracker; they are
     * separate types.
     */
    public final Provider2<LiveEdgeEstimator> liveEdgeEstimatorProvider;
    /**
     * AdsPlaybackState and AdsPlaybackController come from separate providers and fill positions
     * eleven and twelve, state first.
     */
    public final Provider2<AdsPlaybackState> adsPlaybackStateProvider;
    public final Provider2<AdsPlaybackController> adsPlaybackControllerProvider;
    public final Provider2<SeekController> seekControllerProvider;
    public final Provider2<SegmentCache> segmentCacheProvider;
    public final Provider2<PlayerComponent> playerComponentProvider;
    public final Provider2<ClockSource> clockSourceProvider;
    public final Provider2<VrController> vrControllerProvider;
    public final Provider2<SubtitleRenderer> subtitleRendererProvider;
    /**
     * BitrateEstimator is also an input of the PlayerComponents built by
     * ConfigurableProviderFactory's kind 0.
     */
    public final Provider2<BitrateEstimator> bitrateEstimatorProvider;
    public final Provider2<PlayerConfigHolder> playerConfigHolderProvider;

    /**
     * All twenty type arguments differ, so a typed caller that misorders parameters gets a compile
     * error. Null providers are accepted and fail only when get() reaches them.
     */
    public StreamingFactory(Provider2<PlaybackContext> playbackContextProvider, Provider2<EventEmitter> eventEmitterProvider, Provider2<PlayerSettings> configServiceProvider, Provider2<TimeService> timeServiceProvider, Provider2<AdaptationSet> adaptationSetProvider, Provider2<PlaybackTimeTracker> playbackTimeTrackerProvider, Provider2<PlayerControls> playerControlsProvider, Provider2<AdPolicy> adPolicyProvider, Provider2<ChunkPolicy> chunkPolicyProvider, Provider2<LiveEdgeEstimator> liveEdgeEstimatorProvider, Provider2<AdsPlaybackState> adsPlaybackStateProvider, Provider2<AdsPlaybackController> adsPlaybackControllerProvider, Provider2<SeekController> seekControllerProvider, Provider2<SegmentCache> segmentCacheProvider, Provider2<PlayerComponent> playerComponentProvider, Provider2<ClockSource> clockSourceProvider, Provider2<VrController> vrControllerProvider, Provider2<SubtitleRenderer> subtitleRendererProvider, Provider2<BitrateEstimator> bitrateEstimatorProvider, Provider2<PlayerConfigHolder> playerConfigHolderProvider) {
        this.playbackContextProvider = playbackContextProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.configServiceProvider = configServiceProvider;
        this.timeServiceProvider = timeServiceProvider;
        this.adaptationSetProvider = adaptationSetProvider;
        this.playbackTimeTrackerProvider = playbackTimeTrackerProvider;
        this.playerControlsProvider = playerControlsProvider;
        this.adPolicyProvider = adPolicyProvider;
        this.chunkPolicyProvider = chunkPolicyProvider;
        this.liveEdgeEstimatorProvider = liveEdgeEstimatorProvider;
        this.adsPlaybackStateProvider = adsPlaybackStateProvider;
        this.adsPlaybackControllerProvider = adsPlaybackControllerProvider;
        this.seekControllerProvider = seekControllerProvider;
        this.segmentCacheProvider = segmentCacheProvider;
        this.playerComponentProvider = playerComponentProvider;
        this.clockSourceProvider = clockSourceProvider;
        this.vrControllerProvider = vrControllerProvider;
        this.subtitleRendererProvider = subtitleRendererProvider;
        this.bitrateEstimatorProvider = bitrateEstimatorProvider;
        this.playerConfigHolderProvider = playerConfigHolderProvider;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, so playbackContextProvider runs first and
        // playerConfigHolderProvider last. If a provider throws, those before it have already been
        // called and no controller is returned. A provider bound to the wrong type fails here with
        // ClassCastException.
        return new PlaybackController((PlaybackContext)this.playbackContextProvider.get(), (EventEmitter)this.eventEmitterProvider.get(), (PlayerSettings)this.configServiceProvider.get(), (TimeService)this.timeServiceProvider.get(), (AdaptationSet)this.adaptationSetProvider.get(), (PlaybackTimeTracker)this.playbackTimeTrackerProvider.get(), (PlayerControls)this.playerControlsProvider.get(), (AdPolicy)this.adPolicyProvider.get(), (ChunkPolicy)this.chunkPolicyProvider.get(), (LiveEdgeEstimator)this.liveEdgeEstimatorProvider.get(), (AdsPlaybackState)this.adsPlaybackStateProvider.get(), (AdsPlaybackController)this.adsPlaybackControllerProvider.get(), (SeekController)this.seekControllerProvider.get(), (SegmentCache)this.segmentCacheProvider.get(), (PlayerComponent)this.playerComponentProvider.get(), (ClockSource)this.clockSourceProvider.get(), (VrController)this.vrControllerProvider.get(), (SubtitleRenderer)this.subtitleRendererProvider.get(), (BitrateEstimator)this.bitrateEstimatorProvider.get(), (PlayerConfigHolder)this.playerConfigHolderProvider.get());

    }

}
