/*
 * Builds the player-level dependency graph from an Android Context, a PlayerConfig, an Options
 * object and five modules, and exposes its providers as public fields that UiComponent reads. The
 * constructor creates each provider after the ones it consumes, combining wrapped constants,
 * singleton defaults and factories over earlier providers. The PlayerHandle provider is assembled
 * near the end from most of the graph and is read through getPlayer, while factory returns a new
 * AppModule tied to this component.
 */
package app.player.di;

import A8.FeatureDefaults;
import A8.ProviderFactory;
import A9.ComponentAssembler;
import A9.DependencyFactory;
import A9.PlayerServiceFactory;
import A9.ServiceFactory;
import F8.PlayerStateStore;
import H8.NetworkProbe;
import I9.SystemClock;
import U8.PlayerFactory;
import U9.TimeSource;
import X8.ServiceGraph;
import Xa.AppModule;
import android.content.Context;
import com.bitmovin.player.api.PlayerConfig;
import og.Module;
import r8.ConfigProvider;
import r8.DefaultProviders;
import r8.NetworkProvider;
import r8.ValueProvider;
import sc.Provider2;
import sc.ProviderWrapper;
import sc.Providers;
import t8.Sampler;
import u9.IndexProvider;
import v9.ComponentCreator;
import y7.PlayerHandle;
import y8.CaptionCache;
import y8.Options;
import z8.Defaults;

public final class PlayerComponent implements PlayerProvider {
    /**
     * Reference to this instance, passed to every AppModule created by factory().
     */
    public final PlayerComponent self = this;
    /**
     * Constant wrappers around the constructor arguments; most later providers build on them.
     */
    public final ProviderWrapper playerConfig;
    public final ProviderWrapper appContext;
    public final Provider2 downloadManager;
    public final Provider2 requestFactory;
    public final Provider2 licenseProvider;
    public final Provider2 drmSession;
    public final Provider2 contentResolver;
    public final Provider2 networkMonitor;
    public final Provider2 manifestParser;
    public final Provider2 sourceLoader;
    public final Provider2 segmentCache;
    public final Provider2 codecRegistry;
    public final Provider2 decoderFactory;
    public final Provider2 clockSource;
    public final Provider2 mediaSourceFactory;
    public final Provider2 featureFlags;
    public final Provider2 jsonMapper;
    public final Provider2 streamSelector;
    public final Provider2 eventDispatcher;
    public final Provider2 timeProvider;
    public final Provider2 playerCore;
    public final Provider2 adaptiveController;
    public final Provider2 bandwidthEstimator;
    public final Provider2 assetRegistry;
    public final Provider2 subtitleParser;
    public final Provider2 renderHost;
    public final Provider2 surfaceController;
    public final Provider2 drmController;
    public final Provider2 liveEdgeTracker;
    public final Provider2 httpDataSource;
    public final Provider2 fileDataSource;
    public final Provider2 webSocketSource;
    public final Provider2 licenseServer;
    public final Provider2 audioSink;
    public final Provider2 displayCapture;
    public final Provider2 sessionStore;
    public final Provider2 sdkVersion;
    public final Provider2 player;
    public final Provider2 loggerFactory;
    public final Provider2 appVersion;
    public final Provider2 lifecycleObserver;
    public final Provider2 sdkInitializer;
    public final Provider2 playerState;
    public final Provider2 adaptiveHelper;

    /**
     * Each module backs specific bindings: appModule the three ValueProvider bindings,
     * networkInfoModule sourceLoader, persistenceModule the two data sources, adsLoaderModule
     * webSocketSource, and recommendationsModule three config bindings.
     */
    public PlayerComponent(Module appModule, Module networkInfoModule, Module persistenceModule, Module adsLoaderModule, Module recommendationsModule, Context context, PlayerConfig config, Options options) {
        playerConfig = ProviderWrapper.wrap(config);
        appContext = ProviderWrapper.wrap(context);
        // Feeds only downloadManager on the next line.
        Provider2 contextBinding = Providers.create(new ValueProvider(appModule, appContext, 2));
        downloadManager = Providers.create(new ValueProvider(appModule, contextBinding, 1));
        // Derived from downloadManager, and one of the most widely used providers in both graphs.
        requestFactory = Providers.create(new IndexProvider(downloadManager, 4));
        // Wraps the SystemClock singleton rather than a factory with inputs.
        licenseProvider = Providers.create(SystemClock.INSTANCE);
        Provider2 configBinding = Providers.create(new ProviderFactory(playerConfig, 26));
        // Combines licenseProvider with the config-derived binding, so both lines above must stay
        // before it.
        drmSession = Providers.create(new DependencyFactory(licenseProvider, configBinding, 5));
        contentResolver = Providers.create(new DependencyFactory(appContext, playerConfig, 0));
        Provider2 contextProvider = Providers.create(new ProviderFactory(appContext, 23));
        // Built on an intermediate context provider; lifecycleObserver later derives from
        // networkMonitor as well.
        networkMonitor = Providers.create(new ProviderFactory(contextProvider, 22));
        manifestParser = Providers.create(new DependencyFactory(networkMonitor, requestFactory, 13));
        sourceLoader = Providers.create(new ModuleFactory(networkInfoModule, 6));
        segmentCache = Providers.create(new IndexProvider(drmSession, 1));
        // A shared default; decoderFactory is derived from it.
        codecRegistry = Providers.create(DefaultProviders.MAIN);
        decoderFactory = Providers.create(new ProviderFactory(codecRegistry, 27));
        clockSource = Providers.create(new ProviderFactory(playerConfig, 18));
        mediaSourceFactory = Providers.create(new ServiceFactory(appContext, clockSource, playerConfig, 20));
        featureFlags = Providers.create(CaptionCache.INSTANCE);
        Provider2 featureDefaults = Providers.create(FeatureDefaults.INSTANCE);
        // Derived from the feature defaults singleton, and fed into streamSelector and playerCore.
        jsonMapper = Providers.create(new ProviderFactory(featureDefaults, 0));
        streamSelector = Providers.create(new ComponentCreator(decoderFactory, jsonMapper, manifestParser, 7));
        eventDispatcher = Providers.create(new DependencyFactory(appContext, playerConfig, 18));
        timeProvider = Providers.create(PlayerStateStore.INSTANCE);
        // The options object is wrapped here, just before its only consumer, playerCore.
        ProviderWrapper optionsBinding = ProviderWrapper.wrap(options);
        // playerCore needs eleven inputs covering context, DRM, decoding, requests, media sources,
        // flags, mapping, streams, events, time and options, so all of them are created above it.
        playerCore = Providers.create(new ServiceGraph(appContext, drmSession, decoderFactory, requestFactory, mediaSourceFactory, featureFlags, jsonMapper, streamSelector, eventDispatcher, timeProvider, optionsBinding, 1));
        Provider2 timeSource = Providers.create(TimeSource.INSTANCE);
        // Uses a time source created just for it; adaptiveHelper at the end of the constructor
        // builds on adaptiveController.
        adaptiveController = Providers.create(new ServiceFactory(requestFactory, contentResolver, timeSource, 15));
        bandwidthEstimator = Providers.create(new ComponentAssembler(decoderFactory, drmSession, requestFactory, playerCore, 0));
        assetRegistry = Providers.create(Sampler.INSTANCE);
        subtitleParser = Providers.create(new DependencyFactory(appContext, requestFactory, 3));
        Provider2 auxiliaryDefaults = Providers.create(DefaultProviders.AUXILIARY);
        renderHost = Providers.create(new ProviderFactory(auxiliaryDefaults, 3));
        surfaceController = Providers.create(new ServiceFactory(requestFactory, subtitleParser, renderHost, 7));
        drmController = Providers.create(new IndexProvider(requestFactory, 3));
        liveEdgeTracker = Providers.create(new ProviderFactory(requestFactory, 28));
        // The two persistence bindings differ only by their trailing integer, 0 and 1, over the
        // same module.
        httpDataSource = Providers.create(new NetworkProvider(persistenceModule, 0));
        fileDataSource = Providers.create(new NetworkProvider(persistenceModule, 1));
        webSocketSource = Providers.create(new ModuleFactory(adsLoaderModule, 7));
        // recommendationsModule yields three config bindings numbered 2, 1 and 0, and the player
        // factory takes all of them.
        licenseServer = Providers.create(new ConfigProvider(recommendationsModule, 2));
        audioSink = Providers.create(new ConfigProvider(recommendationsModule, 1));
        displayCapture = Providers.create(new ConfigProvider(recommendationsModule, 0));
        Provider2 networkProbe = Providers.create(NetworkProbe.INSTANCE);
        // Pulls in the network probe singleton created just above; sessionServices then layers on
        // sessionStore, playerCore and sdkVersion.
        sessionStore = Providers.create(new PlayerServiceFactory(assetRegistry, appContext, contentResolver, requestFactory, networkProbe, 7));
        sdkVersion = Providers.create(Defaults.TERTIARY);
        Provider2 sessionServices = Providers.create(new PlayerServiceFactory(decoderFactory, requestFactory, sessionStore, playerCore, sdkVersion, 8));
        // player gathers twenty-three providers, so any input it gains must be created earlier in
        // this constructor.
        player = Providers.create(new PlayerFactory(playerConfig, downloadManager, requestFactory, drmSession, contentResolver, manifestParser, sourceLoader, segmentCache, playerCore, adaptiveController, bandwidthEstimator, assetRegistry, surfaceController, drmController, liveEdgeTracker, httpDataSource, fileDataSource, webSocketSource, licenseServer, audioSink, displayCapture, sessionServices, codecRegistry));
        // These bindings come after player; UiComponent reads loggerFactory, appVersion and
        // lifecycleObserver from this graph.
        loggerFactory = Providers.create(Defaults.SECONDARY);
        appVersion = Providers.create(new IndexProvider(appContext, 9));
        lifecycleObserver = Providers.create(new ProviderFactory(networkMonitor, 1));
        sdkInitializer = Providers.create(new ValueProvider(appModule, appContext, 0));
        playerState = Providers.create(new ServiceFactory(appContext, playerConfig, eventDispatcher, 22));
        adaptiveHelper = Providers.create(new ProviderFactory(adaptiveController, 12));
    }

    @Override
    public final ComponentFactory factory() {
        // Returns a new AppModule on each call, bound to this component with a fixed integer.
        return new AppModule(self, 17);
    }

    @Override
    public final PlayerHandle getPlayer() {
        // Resolves the player through its provider. If that provider yields another type, the cast
        // to PlayerHandle throws ClassCastException.
        return (PlayerHandle) this.player.get();
    }
}
