/*
 * Builds a UI-level dependency graph on top of a PlayerComponent. The constructor wires dozens of
 * providers, each created from a factory object that is fed providers from the parent component,
 * from earlier lines of this graph, or from the modules passed in. Providers are created in
 * dependency order, so each one is handed only to later ones, and the constructor never calls get
 * on any of them. Callers then obtain the scope, the source registry and the default player
 * through the three GameProvider methods, which read the stored providers.
 */
package app.player.di;

import A8.ProviderFactory;
import A9.ComponentAssembler;
import A9.ComponentProvider;
import A9.ComponentProviderByType;
import A9.ConfigurableProviderFactory;
import A9.DefaultPlayer;
import A9.DefaultPlayerFactory;
import A9.DependencyFactory;
import A9.PairedFactory;
import A9.PlayerServiceFactory;
import A9.PlayerServiceProvider;
import A9.ServiceFactory;
import A9.SourceRegistry;
import A9.UiControllerFactory;
import D9.DefaultBinding;
import F8.StateStoreFactory;
import Y7.Config;
import n6.ComponentScope;
import og.Module;
import r8.ModuleProvider;
import r8.StorageProvider;
import sc.Provider2;
import sc.ProviderWrapper;
import sc.Providers;
import u9.IndexProvider;
import z8.Defaults;

public final class UiComponent implements GameProvider {
    /**
     * Reference to this instance, handed to ComponentScope by scope().
     */
    public final UiComponent self = this;
    /**
     * Parent graph; its provider fields supply most of the shared inputs below.
     */
    public final PlayerComponent parent;
    /**
     * Wraps the Config instance directly instead of building it through a factory.
     */
    public final ProviderWrapper config;
    public final Provider2 cache;
    public final Provider2 sourceRegistry;
    public final Provider2 decoder;
    public final Provider2 sessionManager;
    public final Provider2 renderer;
    public final Provider2 sourceFactory;
    public final Provider2 trackSelector;
    public final Provider2 mediaLoader;
    public final Provider2 bufferController;
    public final Provider2 frameScheduler;
    public final Provider2 audioDevice;
    public final Provider2 sessionTracker;
    public final Provider2 moduleBinder;
    public final Provider2 telemetryClient;
    public final Provider2 errorHandler;
    public final Provider2 analytics;
    public final Provider2 stateMachine;
    public final Provider2 formatSelector;
    /**
     * Kept as a plain ModuleProvider and not passed through Providers.create, unlike most of its
     * neighbours; the StorageProvider fields are handled the same way.
     */
    public final ModuleProvider viewBinder;
    public final Provider2 overlayController;
    public final Provider2 subtitleController;
    public final Provider2 videoSink;
    public final Provider2 reporter;
    public final Provider2 errorListener;
    public final Provider2 tracker;
    public final Provider2 uiModel;
    public final Provider2 bandwidthMonitor;
    public final StorageProvider viewport;
    public final Provider2 adsController;
    public final Provider2 thumbnails;
    public final Provider2 pipController;
    public final StorageProvider menuPresenter;
    public final Provider2 viewModel;
    public final Provider2 factory;
    public final Provider2 logger;
    public final Provider2 clock;
    public final Provider2 layoutController;
    public final Provider2 eventBus;
    public final Provider2 timelineController;
    public final Provider2 playbackState;
    public final Provider2 defaultPlayer;
    public final StorageProvider dataSource;
    public final Provider2 layoutProvider;
    public final Provider2 rendererState;

    /**
     * Takes the parent graph, three modules and a Config. subtitleModule backs every
     * StorageProvider, playbackModule backs the two ModuleProvider bindings, and eventModule backs
     * only tracker.
     */
    public UiComponent(PlayerComponent playerComponent, Module eventModule, Module playbackModule, Module subtitleModule, Config configModule) {
        // Assigned first because defaultPlayer below reads parent.requestFactory and
        // parent.audioSink.
        parent = playerComponent;
        config = ProviderWrapper.wrap(configModule);

        // Pairs the parent's player config with this component's config. Like the other locals, it
        // feeds later providers but is not kept as a field.
        Provider2 configPair = Providers.create(new PairedFactory(playerComponent.playerConfig, config, 1));
        // cache is an input to most of what follows, so it is built this early. The same factory
        // classes are reused throughout, with different inputs and trailing integers, for
        // different fields.
        cache = Providers.create(new DependencyFactory(playerComponent.drmSession, configPair, 4));
        sourceRegistry = Providers.create(new ComponentAssembler(playerComponent.requestFactory, cache, config, playerComponent.playerConfig, 2));
        // decoder needs both cache and sourceRegistry, and is itself the most widely shared input
        // in this graph.
        decoder = Providers.create(new DependencyFactory(cache, sourceRegistry, 1));
        sessionManager = Providers.create(new DependencyFactory(playerComponent.drmSession, decoder, 11));
        // Wraps decoder and is consumed only by renderer on the next line.
        Provider2 decoderBinding = Providers.create(new ProviderFactory(decoder, 19));
        // Combines this graph's decoder and session manager with the parent's request, media
        // source, clock, core and network providers.
        renderer = Providers.create(new ConfigurableProviderFactory(playerComponent.requestFactory, playerComponent.playerConfig, decoder, playerComponent.mediaSourceFactory, sessionManager, playerComponent.clockSource, decoderBinding, playerComponent.playerCore, playerComponent.networkMonitor, 0));
        sourceFactory = Providers.create(new IndexProvider(playerComponent.decoderFactory, 7));
        trackSelector = Providers.create(new ComponentProvider(cache, playerComponent.playerCore, playerComponent.loggerFactory, sourceFactory, playerComponent.playerConfig, decoder, 5));
        // Two steps: decoder is indexed first, and mediaLoader is built on that intermediate
        // provider.
        Provider2 decoderIndex = Providers.create(new IndexProvider(decoder, 0));
        mediaLoader = Providers.create(new ProviderFactory(decoderIndex, 10));
        bufferController = Providers.create(new ProviderFactory(playerComponent.playerCore, 9));
        // frameScheduler gathers nine earlier providers, so it can only come after trackSelector,
        // mediaLoader and bufferController.
        frameScheduler = Providers.create(new ConfigurableProviderFactory(sourceFactory, cache, playerComponent.requestFactory, playerComponent.contentResolver, playerComponent.playerCore, trackSelector, mediaLoader, bufferController, decoder, 1));
        audioDevice = Providers.create(new ServiceFactory(cache, decoder, playerComponent.playerCore, 14));
        sessionTracker = Providers.create(new ComponentAssembler(sourceFactory, cache, playerComponent.playerConfig, playerComponent.requestFactory, 8));
        moduleBinder = Providers.create(new ServiceFactory(cache, decoder, frameScheduler, 1));
        Provider2 cacheBinding = Providers.create(new ProviderFactory(cache, 11));
        // Exists only to feed telemetryClient on the next line.
        Provider2 typedProvider = Providers.create(new ComponentProviderByType(sourceFactory, cache, playerComponent.requestFactory, playerComponent.contentResolver, playerComponent.playerCore, decoder, moduleBinder, cacheBinding, 0));
        telemetryClient = Providers.create(new DependencyFactory(typedProvider, frameScheduler, 16));
        errorHandler = Providers.create(new ServiceFactory(cache, playerComponent.requestFactory, playerComponent.playerCore, 3));
        analytics = Providers.create(new PlayerServiceProvider(playerComponent.requestFactory, playerComponent.appVersion, decoder, playerComponent.contentResolver, playerComponent.playerCore, playerComponent.mediaSourceFactory, playerComponent.downloadManager, 1));
        stateMachine = Providers.create(new ComponentProvider(playerComponent.requestFactory, decoder, playerComponent.contentResolver, playerComponent.playerCore, playerComponent.mediaSourceFactory, playerComponent.downloadManager, 9));
        // formatSelector and viewBinder both come from playbackModule; one is wrapped by
        // Providers.create and the other is used as a raw ModuleProvider.
        formatSelector = Providers.create(new ModuleProvider(playbackModule, 0));
        viewBinder = new ModuleProvider(playbackModule, 1);
        overlayController = Providers.create(new DependencyFactory(playerComponent.streamSelector, playerComponent.loggerFactory, 7));
        // Local service provider consumed only by subtitleController on the next line.
        Provider2 serviceProvider = Providers.create(new PlayerServiceFactory(sourceFactory, playerComponent.playerCore, playerComponent.requestFactory, decoder, bufferController, 0));
        subtitleController = Providers.create(new PlayerServiceFactory(decoder, playerComponent.manifestParser, playerComponent.playerCore, serviceProvider, playerComponent.lifecycleObserver, 1));
        videoSink = Providers.create(new StateStoreFactory(playerComponent.playerConfig, playerComponent.drmSession, playerComponent.lifecycleObserver, decoder, playerComponent.timeProvider, 0));
        reporter = Providers.create(new ProviderFactory(frameScheduler, 29));
        // Local provider consumed only by errorListener.
        Provider2 subtitleServices = Providers.create(new PlayerServiceFactory(playerComponent.requestFactory, decoder, playerComponent.subtitleParser, playerComponent.surfaceController, playerComponent.renderHost, 2));
        // errorListener aggregates twenty inputs, including viewBinder and the local
        // subtitleServices, so every one of them must be created above this line.
        errorListener = Providers.create(new UiControllerFactory(cache, playerComponent.requestFactory, playerComponent.contentResolver, frameScheduler, audioDevice, sessionTracker, telemetryClient, errorHandler, analytics, stateMachine, formatSelector, viewBinder, overlayController, subtitleController, videoSink, reporter,
                subtitleServices, playerComponent.surfaceController, playerComponent.mediaSourceFactory, playerComponent.playerCore));
        tracker = Providers.create(new ModuleFactory(eventModule, 5));
        uiModel = Providers.create(new ComponentAssembler(cache, playerComponent.playerCore, playerComponent.requestFactory, decoder, 13));
        bandwidthMonitor = Providers.create(new ServiceFactory(cache, playerComponent.requestFactory, playerComponent.playerCore, 0));
        // subtitleModule yields eight StorageProvider objects with the distinct trailing integers
        // 0 through 7, spread across this constructor.
        viewport = new StorageProvider(subtitleModule, 2);
        StorageProvider subtitleStorage = new StorageProvider(subtitleModule, 3);
        // adsController must come before thumbnails and pipController, which both consume it.
        adsController = Providers.create(new ComponentAssembler(sourceFactory, cache, audioDevice, subtitleStorage, 9));
        thumbnails = Providers.create(new ComponentProvider(sourceFactory, cache, playerComponent.requestFactory, telemetryClient, viewport, adsController, 0));
        pipController = Providers.create(new ComponentProvider(sourceFactory, cache, playerComponent.requestFactory, decoder, playerComponent.playerCore, adsController, 4));
        menuPresenter = new StorageProvider(subtitleModule, 7);
        // Besides defaultPlayer, viewModel is the only consumer of renderer and menuPresenter.
        viewModel = Providers.create(new ComponentProviderByType(cache, sourceRegistry, decoder, playerComponent.requestFactory, renderer, menuPresenter, telemetryClient, viewport, 3));
        factory = Providers.create(new DependencyFactory(decoder, playerComponent.segmentCache, 20));
        logger = Providers.create(new ServiceFactory(sourceFactory, cache, playerComponent.featureFlags, 26));
        clock = Providers.create(new ComponentProvider(sourceFactory, cache, playerComponent.requestFactory, decoder, playerComponent.playerCore, playerComponent.streamSelector, 2));
        layoutController = Providers.create(new ServiceFactory(cache, decoder, playerComponent.playerCore, 11));
        eventBus = Providers.create(new PlayerServiceFactory(sourceFactory, cache, decoder, playerComponent.requestFactory, playerComponent.playerCore, 9));
        timelineController = Providers.create(new ServiceFactory(cache, sourceFactory, errorHandler, 4));
        // Pairs moduleBinder with the parent's player config; only playbackState uses it.
        Provider2 moduleConfigPair = Providers.create(new PairedFactory(moduleBinder, playerComponent.playerConfig, 0));
        playbackState = Providers.create(new PlayerServiceProvider(cache, decoder, sourceFactory, moduleBinder, trackSelector, frameScheduler, moduleConfigPair, 0));
        // Four more subtitle storages, created just before defaultPlayer, which is their only
        // consumer.
        StorageProvider languageStorage = new StorageProvider(subtitleModule, 4);
        StorageProvider styleStorage = new StorageProvider(subtitleModule, 1);
        StorageProvider positionStorage = new StorageProvider(subtitleModule, 6);
        StorageProvider fontStorage = new StorageProvider(subtitleModule, 5);
        // defaultPlayer is assembled from twenty-seven inputs, so any new dependency it needs must
        // be created above this line.
        defaultPlayer = Providers.create(new DefaultPlayerFactory(config, cache, parent.requestFactory, sourceRegistry, decoder, renderer, errorListener, tracker, uiModel, bandwidthMonitor, thumbnails, pipController, viewModel, factory, logger, clock, layoutController, eventBus, timelineController, adsController, playbackState, parent.audioSink, menuPresenter, languageStorage,
                styleStorage, positionStorage, fontStorage));
        // The remaining bindings are created after defaultPlayer and are not inputs to any
        // provider built in this constructor.
        dataSource = new StorageProvider(subtitleModule, 0);
        // Wraps a shared default object rather than a factory with inputs.
        layoutProvider = Providers.create(Defaults.PRIMARY);
        Provider2 defaultBinding = Providers.create(DefaultBinding.INSTANCE);
        // Builds on the DefaultBinding singleton provider from the line above.
        rendererState = Providers.create(new ProviderFactory(defaultBinding, 4));
    }

    @Override
    public final ComponentScope scope() {
        // Creates a new ComponentScope on every call from a fixed integer, the parent graph and
        // this component.
        return new ComponentScope(4, this.parent, this.self);
    }

    @Override
    public final SourceRegistry session() {
        // Resolves the registry through its provider on each call. If that provider yields another
        // type, the cast throws ClassCastException.
        return (SourceRegistry) this.sourceRegistry.get();
    }

    @Override
    public final DefaultPlayer world() {
        // Same pattern as session(), applied to the DefaultPlayer assembled near the end of the
        // constructor.
        return (DefaultPlayer) this.defaultPlayer.get();
    }
}
