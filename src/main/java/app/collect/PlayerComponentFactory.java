/*
 * Builds a PlayerComponentSet from thirty-three injected providers. The constructor only stores
 * each provider, so creating the factory resolves nothing. The work happens in get(), which asks
 * every provider for its value once, in the order of the PlayerComponentSet constructor, and
 * passes the results straight through. Each field therefore maps to exactly one argument position.
 * Adding a component means adding a field, a constructor parameter, an assignment and an argument
 * in matching places. Because the class implements Provider2 without a type argument, callers get
 * the set back as Object.
 */
package app.collect;

import com.bitmovin.player.api.live.SourceLiveConfig;
import config.PlayerConfigHolder;
import session.Session;
import cast.CastTrackSelector;
import playback.LiveStartOffsetTracker;
import lifecycle.SourceHolder;
import playlist.ItemList;
import stream.StreamSelector;
import manifest.ManifestLoader;
import buffering.PlayerStateHolder;
import buffering.BufferConfig;
import playback.metadata.emsg.EmsgMetadataSource;
import playback.metadata.emsg.ScteMetadataSource;
import network.NetworkStateSource;
import playback.DvrWindowUpdater;
import settings.PlaybackSettings;
import lifecycle.ErrorHandler;
import lifecycle.PlaybackCallback;
import rendering.ThumbnailLoader;
import drm.DrmSessionProvider;
import drm.LicenseRequest;
import drm.TrackSettings;
import app.playback.ads.AdScheduler;
import app.playback.ads.AdBreakMonitor;
import app.playback.ads.SubtitleSourceSyncer;
import segments.MediaSegmentLoader;
import segments.SegmentReader;
import segments.ContentSteering;
import segments.PeriodSwitcher;
import live.LiveLatencyController;
import adrequests.AdsRequestor;
import drm.KeyLoader;
import sourceconfig.ConfigHolder;
import inject.Provider2;

public final class PlayerComponentFactory implements Provider2 {
    /**
     * This is the first PlayerComponentSet argument. PlayerConfigHolder is also taken by
     * StreamingFactory and by ComponentProviderByType, so whether they all see one holder depends
     * on how this provider is bound.
     */
    public final Provider2<PlayerConfigHolder> playerConfigHolderProvider;
    /**
     * The input here is a Session, not the PlaybackContext that the sibling factories take; this
     * factory takes no PlaybackContext at all.
     */
    public final Provider2<Session> sessionProvider;
    /**
     * CastTrackSelector is also an input of PlayerSessionFactory. Each get() here asks this
     * provider again, so sharing one selector with a session depends on the provider's scoping.
     */
    public final Provider2<CastTrackSelector> castTrackSelectorProvider;
    public final Provider2<LiveStartOffsetTracker> liveStartOffsetTrackerProvider;
    public final Provider2<SourceHolder> sourceHolderProvider;
    public final Provider2<ItemList> itemListProvider;
    public final Provider2<StreamSelector> streamSelectorProvider;
    public final Provider2<ManifestLoader> manifestLoaderProvider;
    public final Provider2<PlayerStateHolder> playerStateHolderProvider;
    public final Provider2<EmsgMetadataSource> emsgMetadataSourceProvider;
    public final Provider2<ScteMetadataSource> scteMetadataSourceProvider;
    /**
     * NetworkStateSource is the type that ComponentProviderByType builds for kind 2, from a String
     * and seven other inputs. This field only holds whatever provider is bound for it.
     */
    public final Provider2<NetworkStateSource> networkStateSourceProvider;
    public final Provider2<DvrWindowUpdater> dvrWindowUpdaterProvider;
    public final Provider2<PlaybackSettings> playbackSettingsProvider;
    public final Provider2<ErrorHandler> errorHandlerProvider;
    public final Provider2<PlaybackCallback> playbackCallbackProvider;
    public final Provider2<ThumbnailLoader> thumbnailLoaderProvider;
    /**
     * Supplies a DrmSessionProvider. get() calls this outer provider, so what reaches
     * PlayerComponentSet is the DrmSessionProvider it returns, not this field.
     */
    public final Provider2<DrmSessionProvider> drmSessionProviderProvider;
    public final Provider2<LicenseRequest> licenseRequestProvider;
    public final Provider2<TrackSettings> trackSettingsProvider;
    public final Provider2<BufferConfig> bufferConfigProvider;
    /**
     * AdScheduler, AdBreakMonitor and SubtitleSourceSyncer fill positions twenty-two to
     * twenty-four, right after bufferConfigProvider. Keep this block in step with the
     * PlayerComponentSet parameter list when reordering.
     */
    public final Provider2<AdScheduler> adSchedulerProvider;
    public final Provider2<AdBreakMonitor> adBreakMonitorProvider;
    public final Provider2<SubtitleSourceSyncer> subtitleSourceSyncerProvider;
    /**
     * Segment loading, segment reading, content steering and period switching fill positions
     * twenty-five to twenty-eight, in this order.
     */
    public final Provider2<MediaSegmentLoader> mediaSegmentLoaderProvider;
    public final Provider2<SegmentReader> segmentReaderProvider;
    public final Provider2<ContentSteering> contentSteeringProvider;
    public final Provider2<PeriodSwitcher> periodSwitcherProvider;
    public final Provider2<LiveLatencyController> liveLatencyControllerProvider;
    /**
     * AdsRequestor also feeds NetworkStateSource in ComponentProviderByType's kind 2. Here it
     * fills position thirty.
     */
    public final Provider2<AdsRequestor> adsRequestorProvider;
    public final Provider2<KeyLoader> keyLoaderProvider;
    /**
     * This is the only input whose type comes from the com.bitmovin.player.api package. It fills
     * the second-to-last argument.
     */
    public final Provider2<SourceLiveConfig> sourceLiveConfigProvider;
    public final Provider2<ConfigHolder> configHolderProvider;

    /**
     * Every parameter has a different type argument, so a typed caller that passes two providers
     * in the wrong order gets a compile error rather than miswired components. Nothing is checked
     * for null: a null provider is stored and surfaces as a NullPointerException only when get()
     * reaches its field.
     */
    public PlayerComponentFactory(Provider2<PlayerConfigHolder> playerConfigHolderProvider, Provider2<Session> sessionProvider, Provider2<CastTrackSelector> castTrackSelectorProvider, Provider2<LiveStartOffsetTracker> liveStartOffsetTrackerProvider, Provider2<SourceHolder> sourceHolderProvider, Provider2<ItemList> itemListProvider, Provider2<StreamSelector> streamSelectorProvider, Provider2<ManifestLoader> manifestLoaderProvider, Provider2<PlayerStateHolder> playerStateHolderProvider, Provider2<EmsgMetadataSource> emsgMetadataSourceProvider, Provider2<ScteMetadataSource> scteMetadataSourceProvider, Provider2<NetworkStateSource> networkStateSourceProvider, Provider2<DvrWindowUpdater> dvrWindowUpdaterProvider, Provider2<PlaybackSettings> playbackSettingsProvider, Provider2<ErrorHandler> errorHandlerProvider, Provider2<PlaybackCallback> playbackCallbackProvider, Provider2<ThumbnailLoader> thumbnailLoaderProvider, Provider2<DrmSessionProvider> drmSessionProviderProvider, Provider2<LicenseRequest> licenseRequestProvider, Provider2<TrackSettings> trackSettingsProvider, Provider2<BufferConfig> bufferConfigProvider, Provider2<AdScheduler> adSchedulerProvider, Provider2<AdBreakMonitor> adBreakMonitorProvider, Provider2<SubtitleSourceSyncer> subtitleSourceSyncerProvider, Provider2<MediaSegmentLoader> mediaSegmentLoaderProvider, Provider2<SegmentReader> segmentReaderProvider, Provider2<ContentSteering> contentSteeringProvider, Provider2<PeriodSwitcher> periodSwitcherProvider, Provider2<LiveLatencyController> liveLatencyControllerProvider, Provider2<AdsRequestor> adsRequestorProvider, Provider2<KeyLoader> keyLoaderProvider, Provider2<SourceLiveConfig> sourceLiveConfigProvider, Provider2<ConfigHolder> configHolderProvider) {
        this.playerConfigHolderProvider = playerConfigHolderProvider;
        this.sessionProvider = sessionProvider;
        this.castTrackSelectorProvider = castTrackSelectorProvider;
        this.liveStartOffsetTrackerProvider = liveStartOffsetTrackerProvider;
        this.sourceHolderProvider = sourceHolderProvider;
        this.itemListProvider = itemListProvider;
        this.streamSelectorProvider = streamSelectorProvider;
        this.manifestLoaderProvider = manifestLoaderProvider;
        this.playerStateHolderProvider = playerStateHolderProvider;
        this.emsgMetadataSourceProvider = emsgMetadataSourceProvider;
        this.scteMetadataSourceProvider = scteMetadataSourceProvider;
        this.networkStateSourceProvider = networkStateSourceProvider;
        this.dvrWindowUpdaterProvider = dvrWindowUpdaterProvider;
        this.playbackSettingsProvider = playbackSettingsProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.playbackCallbackProvider = playbackCallbackProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
        this.drmSessionProviderProvider = drmSessionProviderProvider;
        this.licenseRequestProvider = licenseRequestProvider;
        this.trackSettingsProvider = trackSettingsProvider;
        this.bufferConfigProvider = bufferConfigProvider;
        this.adSchedulerProvider = adSchedulerProvider;
        this.adBreakMonitorProvider = adBreakMonitorProvider;
        this.subtitleSourceSyncerProvider = subtitleSourceSyncerProvider;
        this.mediaSegmentLoaderProvider = mediaSegmentLoaderProvider;
        this.segmentReaderProvider = segmentReaderProvider;
        this.contentSteeringProvider = contentSteeringProvider;
        this.periodSwitcherProvider = periodSwitcherProvider;
        this.liveLatencyControllerProvider = liveLatencyControllerProvider;
        this.adsRequestorProvider = adsRequestorProvider;
        this.keyLoaderProvider = keyLoaderProvider;
        this.sourceLiveConfigProvider = sourceLiveConfigProvider;
        this.configHolderProvider = configHolderProvider;
    }

    /**
     * Each call builds a new PlayerComponentSet and makes thirty-three provider calls. Any reuse
     * of the parts inside comes from the providers, never from this factory, which keeps no
     * result.
     */
    @Override
    public Object get() {
        // Arguments are evaluated left to right, so playerConfigHolderProvider runs first and
        // configHolderProvider last. If, say, the nineteenth provider, licenseRequestProvider,
        // throws, the first eighteen have already been called, their results are dropped and no
        // set is returned. A provider bound to the wrong type fails here with ClassCastException.
        return new PlayerComponentSet((PlayerConfigHolder)this.playerConfigHolderProvider.get(), (Session)this.sessionProvider.get(), (CastTrackSelector)this.castTrackSelectorProvider.get(), (LiveStartOffsetTracker)this.liveStartOffsetTrackerProvider.get(), (SourceHolder)this.sourceHolderProvider.get(), (ItemList)this.itemListProvider.get(), (StreamSelector)this.streamSelectorProvider.get(), (ManifestLoader)this.manifestLoaderProvider.get(), (PlayerStateHolder)this.playerStateHolderProvider.get(), (EmsgMetadataSource)this.emsgMetadataSourceProvider.get(), (ScteMetadataSource)this.scteMetadataSourceProvider.get(), (NetworkStateSource)this.networkStateSourceProvider.get(), (DvrWindowUpdater)this.dvrWindowUpdaterProvider.get(), (PlaybackSettings)this.playbackSettingsProvider.get(), (ErrorHandler)this.errorHandlerProvider.get(), (PlaybackCallback)this.playbackCallbackProvider.get(), (ThumbnailLoader)this.thumbnailLoaderProvider.get(), (DrmSessionProvider)this.drmSessionProviderProvider.get(), (LicenseRequest)this.licenseRequestProvider.get(), (TrackSettings)this.trackSettingsProvider.get(), (BufferConfig)this.bufferConfigProvider.get(), (AdScheduler)this.adSchedulerProvider.get(), (AdBreakMonitor)this.adBreakMonitorProvider.get(), (SubtitleSourceSyncer)this.subtitleSourceSyncerProvider.get(), (MediaSegmentLoader)this.mediaSegmentLoaderProvider.get(), (SegmentReader)this.segmentReaderProvider.get(), (ContentSteering)this.contentSteeringProvider.get(), (PeriodSwitcher)this.periodSwitcherProvider.get(), (LiveLatencyController)this.liveLatencyControllerProvider.get(), (AdsRequestor)this.adsRequestorProvider.get(), (KeyLoader)this.keyLoaderProvider.get(), (SourceLiveConfig)this.sourceLiveConfigProvider.get(), (ConfigHolder)this.configHolderProvider.get());

    }

}
