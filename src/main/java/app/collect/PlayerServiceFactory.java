/*
 * Builds a DefaultPlayer from twenty-seven injected providers and sits at the top of the wiring in
 * this package. Several of its inputs are types that other factories here construct: the casts
 * name DefaultPlayer's parameter types, PlaybackController from StreamingFactory, and PlayerComponents and
 * PlayerController from ConfigurableProviderFactory. The constructor only stores the providers.
 * Each get() resolves all of them in DefaultPlayer's parameter order and creates a new player from
 * the results. Whether the player shares parts with other objects depends entirely on how each
 * provider is scoped, since this factory keeps nothing between calls.
 */
package app.collect;

import playlist.PlaylistConfig;
import store.PlaybackContext;
import event.EventEmitter;
import extension.OptionalService;
import playlist.transition.CastConfig;
import playlist.transition.PlaylistAccess;
import buffer.BufferApi;
import buffer.settings.BufferSettingsProcessor;
import playback.metadata.emsg.PlayerMetadataManager;
import period.ActivePeriodTranslator;
import quality.QualityTranslator;
import app.playback.ads.SubtitleTrackSyncer;
import app.playback.ads.ExternalSubtitleService;
import playback.PlayheadModeHandler;
import time.PlaybackTimeTranslator;
import cast.CastHandler;
import cast.RemoteSourceLoader;
import cast.PlayerController;
import remote.ExtraService;
import inject.Provider2;

public final class PlayerServiceFactory implements Provider2 {
    /**
     * This is the first DefaultPlayer argument, the playlist. PlaylistConfig is taken by no other factory in this
     * package.
     */
    public final Provider2<PlaylistConfig> playerTypeProvider;
    public final Provider2<PlaybackContext> playbackContextProvider;
    public final Provider2<EventEmitter> eventEmitterProvider;
    /**
     * SourceRegistry and SourceProvider are separate inputs. The AdPlaybackHandler built by the
     * default kind of ComponentProviderByType takes both in the same relative order,
     * SourceRegistry first.
     */
    public final Provider2<SourceRegistry> sourceRegistryProvider;
    public final Provider2<SourceProvider> sourceProviderProvider;
    public final Provider2<PlayerComponents> playerComponentsProvider;
    /**
     * If this provider is a StreamingFactory, each call here builds a new PlaybackController from
     * that factory's twenty providers. ConfigurableProviderFactory's kind 2 also takes a
     * PlaybackController for PlayerController.
     */
    public final Provider2<PlaybackController> playbackControllerProvider;
    public final Provider2<OptionalService> playbackSourceProvider;
    public final Provider2<CastConfig> castConfigProvider;
    public final Provider2<PlaybackStateSynchronizer> playbackStateSynchronizerProvider;
    public final Provider2<PlaybackSync> playbackSyncProvider;
    public final Provider2<PlayheadModeHandler> playheadModeHandlerProvider;
    public final Provider2<PlaylistAccess> adsEventSourceProvider;
    public final Provider2<BufferApi> httpClientConfigProvider;
    public final Provider2<BufferSettingsProcessor> captionRendererProvider;
    public final Provider2<PlayerMetadataManager> playerMetadataManagerProvider;
    public final Provider2<ActivePeriodTranslator> playerLifecycleProvider;
    public final Provider2<QualityTranslator> chunkCacheProvider;
    public final Provider2<SubtitleTrackSyncer> subtitleTrackSyncerProvider;
    public final Provider2<PlaybackTimeTranslator> playerTimelineProvider;
    /**
     * This is a LiveStartOffsetController, not the LiveStartOffsetTracker that
     * PlayerComponentFactory takes. The two are different types, and each fills only its own
     * constructor slot.
     */
    public final Provider2<LiveStartOffsetController> liveStartOffsetControllerProvider;
    public final Provider2<CastHandler> castHandlerProvider;
    public final Provider2<RemoteSourceLoader> remoteSourceLoaderProvider;
    /**
     * The cast player (DefaultPlayer's castController, which may be null), not the PlayerSession that
     * PlayerSessionFactory builds and that the PlayerController from playerControllerProvider
     * (ConfigurableProviderFactory's kind 2) is built with.
     */
    public final Provider2<CastPlaybackController> playerSessionProvider;
    public final Provider2<PlayerController> playerControllerProvider;
    public final Provider2<ExternalSubtitleService> adTrackerProvider;
    public final Provider2<ExtraService> manifestParserProvider;

    /**
     * Each type argument is distinct, so a typed caller that misorders two parameters gets a
     * compile error. Null providers are not rejected and fail only when get() reaches them.
     */
    public PlayerServiceFactory(Provider2<PlaylistConfig> playerTypeProvider, Provider2<PlaybackContext> playbackContextProvider, Provider2<EventEmitter> eventEmitterProvider, Provider2<SourceRegistry> sourceRegistryProvider, Provider2<SourceProvider> sourceProviderProvider, Provider2<PlayerComponents> playerComponentsProvider, Provider2<PlaybackController> playbackControllerProvider, Provider2<OptionalService> playbackSourceProvider, Provider2<CastConfig> castConfigProvider, Provider2<PlaybackStateSynchronizer> playbackStateSynchronizerProvider, Provider2<PlaybackSync> playbackSyncProvider, Provider2<PlayheadModeHandler> playheadModeHandlerProvider, Provider2<PlaylistAccess> adsEventSourceProvider, Provider2<BufferApi> httpClientConfigProvider, Provider2<BufferSettingsProcessor> captionRendererProvider, Provider2<PlayerMetadataManager> playerMetadataManagerProvider, Provider2<ActivePeriodTranslator> playerLifecycleProvider, Provider2<QualityTranslator> chunkCacheProvider, Provider2<SubtitleTrackSyncer> subtitleTrackSyncerProvider, Provider2<PlaybackTimeTranslator> playerTimelineProvider, Provider2<LiveStartOffsetController> liveStartOffsetControllerProvider, Provider2<CastHandler> castHandlerProvider, Provider2<RemoteSourceLoader> remoteSourceLoaderProvider, Provider2<CastPlaybackController> playerSessionProvider, Provider2<PlayerController> playerControllerProvider, Provider2<ExternalSubtitleService> adTrackerProvider, Provider2<ExtraService> manifestParserProvider) {
        this.playerTypeProvider = playerTypeProvider;
        this.playbackContextProvider = playbackContextProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceRegistryProvider = sourceRegistryProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.playerComponentsProvider = playerComponentsProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.playbackSourceProvider = playbackSourceProvider;
        this.castConfigProvider = castConfigProvider;
        this.playbackStateSynchronizerProvider = playbackStateSynchronizerProvider;
        this.playbackSyncProvider = playbackSyncProvider;
        this.playheadModeHandlerProvider = playheadModeHandlerProvider;
        this.adsEventSourceProvider = adsEventSourceProvider;
        this.httpClientConfigProvider = httpClientConfigProvider;
        this.captionRendererProvider = captionRendererProvider;
        this.playerMetadataManagerProvider = playerMetadataManagerProvider;
        this.playerLifecycleProvider = playerLifecycleProvider;
        this.chunkCacheProvider = chunkCacheProvider;
        this.subtitleTrackSyncerProvider = subtitleTrackSyncerProvider;
        this.playerTimelineProvider = playerTimelineProvider;
        this.liveStartOffsetControllerProvider = liveStartOffsetControllerProvider;
        this.castHandlerProvider = castHandlerProvider;
        this.remoteSourceLoaderProvider = remoteSourceLoaderProvider;
        this.playerSessionProvider = playerSessionProvider;
        this.playerControllerProvider = playerControllerProvider;
        this.adTrackerProvider = adTrackerProvider;
        this.manifestParserProvider = manifestParserProvider;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, so playerTypeProvider runs first and
        // manifestParserProvider last. If one throws, the providers before it have already run and
        // no player is returned. A wrongly bound provider fails here with ClassCastException. A
        // new DefaultPlayer is made on every call.
        return new DefaultPlayer((PlaylistConfig)this.playerTypeProvider.get(), (PlaybackContext)this.playbackContextProvider.get(), (EventEmitter)this.eventEmitterProvider.get(), (SourceRegistry)this.sourceRegistryProvider.get(), (SourceProvider)this.sourceProviderProvider.get(), (PlayerComponents)this.playerComponentsProvider.get(), (PlaybackController)this.playbackControllerProvider.get(), (OptionalService)this.playbackSourceProvider.get(), (CastConfig)this.castConfigProvider.get(), (PlaybackStateSynchronizer)this.playbackStateSynchronizerProvider.get(), (PlaybackSync)this.playbackSyncProvider.get(), (PlayheadModeHandler)this.playheadModeHandlerProvider.get(), (PlaylistAccess)this.adsEventSourceProvider.get(), (BufferApi)this.httpClientConfigProvider.get(), (BufferSettingsProcessor)this.captionRendererProvider.get(), (PlayerMetadataManager)this.playerMetadataManagerProvider.get(), (ActivePeriodTranslator)this.playerLifecycleProvider.get(), (QualityTranslator)this.chunkCacheProvider.get(), (SubtitleTrackSyncer)this.subtitleTrackSyncerProvider.get(), (PlaybackTimeTranslator)this.playerTimelineProvider.get(), (LiveStartOffsetController)this.liveStartOffsetControllerProvider.get(), (CastHandler)this.castHandlerProvider.get(), (RemoteSourceLoader)this.remoteSourceLoaderProvider.get(), (CastPlaybackController)this.playerSessionProvider.get(), (PlayerController)this.playerControllerProvider.get(), (ExternalSubtitleService)this.adTrackerProvider.get(), (ExtraService)this.manifestParserProvider.get());
    }

}
