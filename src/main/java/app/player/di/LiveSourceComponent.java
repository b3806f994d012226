/*
 * Builds, for one live-stream URL, a graph of per-source providers by passing providers taken from
 * a parent and a scope into factory objects, then gathers the results into one aggregate provider.
 * Each of the five constructors runs the same sequence. It wraps the URL, listener and live config
 * as immutable providers, builds the data-source and connection providers, then layers latency,
 * timeline, playlist, event and download providers on top, each taking earlier providers as
 * constructor arguments. Every built provider passes through Providers.of once, and that one
 * reference goes to all later consumers, so they share it. Nothing runs after construction; the
 * public fields are the component's whole output.
 */
package app.player.di;

import app.analytics.AnalyticsHolder;
import app.collect.ComponentFactory;
import app.collect.ComponentFactory2;
import app.collect.ComponentProvider;
import app.collect.ComponentProviderByType;
import app.collect.DependencyFactory;
import app.collect.PlayerComponentFactory;
import app.collect.PlayerServiceProvider;
import app.collect.ServiceFactory;
import app.collect.ServiceFactory2;
import app.config.DefaultConfig;
import app.controller.ControllerFactory;
import app.di.ImmutableProvider;
import app.di.Provider2;
import app.di.Providers;
import app.events.EventListener2;
import app.lazy.LazyProvider;
import app.media.LiveMediaSource;
import app.playback.PlaybackService;
import app.state.ProviderConstants;
import app.state.StateHolder;
import app.stream.LiveStreamHandler;
import app.stream.Timers;
import app.time.RequestFactory;
import app.time.TimeSource;
import player.factory.ProviderFactory;
import playlist.PlaylistBase;
import playlist.PlaylistLoader;

import com.bitmovin.player.api.live.SourceLiveConfig;

/**
 * Wires the providers of a live source. Each constructor serves one parent/scope pair;
 * {@link #variant} tells which one built the instance.
 */
public final class LiveSourceComponent {
  /**
   * Set to 0 for the PlayerComponent/UiComponent constructor, 1 for AppComponent/PlayerComponent2,
   * 2 for AppModule/AppComponent2, 4 for AppModule/GameComponent and 3 for
   * AppComponent3/PlaybackComponent. The numbers do not follow the order the constructors appear
   * in. Two constructors take an AppModule parent, so the parent type alone does not tell them
   * apart; only this value together with the scope type does. Any code that maps these numbers
   * back to concrete types must stay in step with the constructors.
   */
  public final int variant;

  /**
   * Typed as ParentComponent but set straight from the constructor's concretely typed parameter.
   * Later steps cast it back to that same type to read playerProvider, entityManager, sessionStore
   * and similar members. Because the field was just assigned from a parameter of exactly that
   * type, those casts inside the constructors always match.
   */
  public final ParentComponent parent;

  /**
   * Typed as ScopeComponent but holding the concrete scope passed in (UiComponent,
   * PlayerComponent2, AppComponent2, GameComponent or PlaybackComponent). The constructors read
   * dataSource, eventBus, gateway, logger, defaultFilter, audioDevice and stateHolder from it.
   * Late in each constructor they read these through a cast of this field rather than through the
   * parameter.
   */
  public final ScopeComponent scope;

  /**
   * The stream URL wrapped once and used as the root input of the graph. It reaches liveSource
   * through the PlaybackService and is passed directly to most per-source factories. Every
   * provider that identifies the source therefore sees the same wrapper, not a separate copy of
   * the string.
   */
  public final ImmutableProvider sourceId;

  /**
   * The most widely shared provider: nearly every later factory and the final aggregate take it.
   * It is where the URL, through the PlaybackService local, first meets the scope's dataSource.
   * Changing how it is built changes the input of almost everything below it.
   */
  public final Provider2 liveSource;

  /**
   * Built only from the scope's eventBus through a LazyProvider. It depends neither on the URL nor
   * on the SourceLiveConfig argument, which goes to sourceConfig instead. It can therefore be
   * built before connectionConfig and is ready for playerSession, the first consumer that needs
   * both.
   */
  public final Provider2 liveConfig;

  /**
   * The only point where the EventListener2 argument enters the graph, paired with the parent's
   * resourceLoader in a ComponentFactory. Later factories that need the listener receive it
   * through this provider, so a listener change only has to be wired here.
   */
  public final Provider2 connectionConfig;

  public final Provider2 playerSession;

  public final Provider2 segmentFetcher;

  /**
   * A LazyProvider over the parent's contentResolver. It is consumed by timelineTracker and
   * seekHandler, both of which must therefore be built after it.
   */
  public final Provider2 targetLatencyProvider;

  /**
   * Built from the parent's networkMonitor and connectionConfig, and the provider with the widest
   * fan-out after liveSource. It feeds timelineTracker, seekHandler, seekState,
   * targetLatencyController, catchUpController, liveAdapter, playbackSpeedController,
   * timeSyncController and the aggregate, so all of them observe one shared instance.
   */
  public final Provider2 liveEdgeTracker;

  public final Provider2 timelineTracker;

  public final Provider2 clockProvider;

  public final Provider2 seekHandler;

  /**
   * Wraps DefaultConfig.INSTANCE. Every LiveSourceComponent, whichever constructor built it,
   * therefore wraps the same underlying singleton. It feeds seekState, the abrSource local and the
   * aggregate.
   */
  public final Provider2 abrController;

  /**
   * Combines liveSource, timelineTracker, clockProvider, the seekState local and connectionConfig.
   * It can only be built once all of those exist. It is read by liveMediaSource and segmentLoader.
   */
  public final Provider2 sessionCache;

  public final Provider2 latencyController;

  public final Provider2 maxLatencyProvider;

  /**
   * Assembled from ten inputs, among them segmentFetcher, sessionCache, maxLatencyProvider and the
   * abrSource local. It is consumed by liveStreamHandler and passed directly to the aggregate.
   */
  public final Provider2 liveMediaSource;

  public final Provider2 bufferMonitor;

  public final Provider2 playbackRateController;

  public final Provider2 targetLatencyController;

  public final Provider2 catchUpController;

  /**
   * Wraps ProviderConstants.segmentSource. The field name does not match the constant's name, so
   * go by the constant. The playbackState local and liveConfigHandler both take this one wrapper,
   * so they read the same object.
   */
  public final Provider2 playbackStateSource;

  public final Provider2 liveAdapter;

  /**
   * This field and the next two wrap ProviderConstants values. Each goes into mediaPipeline and
   * also into one other consumer: routeProvider into playbackEventDispatcher, eventsProvider into
   * timeSyncController and buffersProvider into eventDispatcher.
   */
  public final Provider2 routeProvider;

  public final Provider2 eventsProvider;

  public final Provider2 buffersProvider;

  public final Provider2 mediaPipeline;

  public final Provider2 positionTracker;

  /**
   * The SourceLiveConfig argument wrapped as-is. It is read by liveConfigHandler and also handed
   * unchanged to the aggregate, so the aggregate sees the caller's config both directly and
   * through that handler.
   */
  public final ImmutableProvider sourceConfig;

  public final Provider2 liveConfigHandler;

  public final Provider2 playbackSpeedController;

  public final Provider2 bandwidthEstimator;

  public final Provider2 liveStreamHandler;

  public final Provider2 seekController;

  public final Provider2 eventDispatcher;

  public final Provider2 playbackEventDispatcher;

  public final Provider2 filterProvider;

  public final Provider2 timeSyncController;

  public final Provider2 adStateTracker;

  public final Provider2 trackSelector;

  public final Provider2 subtitleController;

  public final Provider2 drmManager;

  public final Provider2 downloadManager;

  public final Provider2 segmentLoader;

  public final Provider2 segmentController;

  public final Provider2 playerLifecycle;

  public final Provider2 recordingMonitor;

  public final Provider2 cacheWriter;

  public final Provider2 statsCollector;

  public final Provider2 playbackConfig;

  public final Provider2 networkMonitor;

  public final Provider2 timeProvider;

  public final Provider2 liveBlockDownloader;

  /**
   * Built last in every constructor because it takes 33 earlier providers. Providers that are not
   * passed to it, such as segmentFetcher, sessionCache or catchUpController, still reach it
   * through the factories that consumed them.
   */
  public final Provider2 combinedProvider;

  /**
   * Each final field is read by simple name in later steps. Moving a step above the assignment of
   * a field it reads therefore fails to compile, which keeps the build order aligned with the
   * dependency order.
   */
  public LiveSourceComponent(PlayerComponent parent, UiComponent scope, String url,
      EventListener2 listener, SourceLiveConfig config) {
    this.variant = 0;
    this.parent = parent;
    this.scope = scope;
    // The URL becomes sourceId before anything else because the PlaybackService on the next step,
    // and most later factories, take it.
    this.sourceId = ImmutableProvider.of(url);
    // Kept local: it is reachable only through liveSource. Tracing the URL: url becomes sourceId,
    // sourceId becomes PlaybackService(sourceId, 0), that is wrapped and paired with dataSource in
    // DependencyFactory(dataSource, playbackService, 6), and the result becomes liveSource.
    final Provider2 playbackService = Providers.of(new PlaybackService(sourceId, 0));
    // The parameter named scope hides the field of the same name. Here scope.dataSource reads the
    // UiComponent-typed parameter, which exposes dataSource without a cast.
    final Provider2 dataSource = scope.dataSource;
    this.liveSource = Providers.of(new DependencyFactory(dataSource, playbackService, 6));
    final Provider2 eventBus = scope.eventBus;
    this.liveConfig = Providers.of(new LazyProvider(eventBus, 8));
    final ImmutableProvider listenerProvider = ImmutableProvider.of(listener);
    final Provider2 resourceLoader = parent.resourceLoader;
    this.connectionConfig = Providers.of(new ComponentFactory(listenerProvider, resourceLoader));
    // playerSession, seekController and playerLifecycle are all ServiceFactory2(liveConfig,
    // liveSource, connectionConfig, n) with n equal to 12, 9 and 2. They are three separate
    // objects distinguished only by the trailing integer, so changing one of those integers
    // changes what that provider is.
    this.playerSession = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 12));
    final Provider2 gateway = scope.gateway;
    // segmentFetcher is read only by liveMediaSource. It takes the scope's gateway, which later
    // steps read again into new locals (gateway1 to gateway8). Each of those reads the same field
    // and yields the reference that field holds at that moment.
    this.segmentFetcher = Providers.of(new ServiceFactory(sourceId, connectionConfig, liveSource, gateway, 1));
    final Provider2 contentResolver = parent.contentResolver;
    this.targetLatencyProvider = Providers.of(new LazyProvider(contentResolver, 2));
    final Provider2 networkMonitorSource = parent.networkMonitor;
    this.liveEdgeTracker = Providers.of(new DependencyFactory(networkMonitorSource, connectionConfig, 14));
    final Provider2 gateway1 = scope.gateway;
    // timelineTracker and seekHandler share the argument list (sourceId, gateway,
    // targetLatencyProvider, liveEdgeTracker) and differ only by the trailing 5 versus 16, so they
    // are two separate objects.
    this.timelineTracker = Providers.of(new ServiceFactory(sourceId, gateway1, targetLatencyProvider, liveEdgeTracker, 5));
    // Wraps the TimeSource singleton. It is used only by clockProvider on the following steps.
    final Provider2 clock = Providers.of(TimeSource.INSTANCE);
    final ImmutableProvider playerConfig = parent.playerConfig;
    final Provider2 gateway2 = scope.gateway;
    // Unlike the neighbouring ServiceFactory calls, the parent's playerConfig comes first and
    // sourceId second. Arguments are positional and several share a static type, so the compiler
    // would not catch a swap of those first two.
    this.clockProvider = Providers.of(new ServiceFactory(playerConfig, sourceId, gateway2, clock, 3));
    final Provider2 gateway3 = scope.gateway;
    this.seekHandler = Providers.of(new ServiceFactory(sourceId, gateway3, targetLatencyProvider, liveEdgeTracker, 16));
    this.abrController = Providers.of(DefaultConfig.INSTANCE);
    final Provider2 gateway4 = scope.gateway;
    // Kept local. It joins seekHandler, liveEdgeTracker and abrController and is reachable only
    // through sessionCache.
    final Provider2 seekState = Providers.of(new ComponentFactory2(sourceId, gateway4, seekHandler, liveEdgeTracker, abrController, 11));
    this.sessionCache = Providers.of(new ComponentProvider(sourceId, liveSource, timelineTracker, clockProvider, seekState, connectionConfig, 7));
    final Provider2 contentResolver1 = parent.contentResolver;
    // Built from the parent's contentResolver. It is used by the latencySource local, by
    // liveConfigHandler and by the aggregate, so all three share it.
    this.latencyController = Providers.of(new ProviderFactory(contentResolver1, 7));
    final Provider2 latencySource = Providers.of(new ServiceFactory2(sourceId, liveSource, latencyController, 27));
    final Provider2 playerProvider = parent.playerProvider;
    final Provider2 sdkLevel = parent.sdkLevel;
    // Takes the parent's sdkLevel as its seventh argument. The AppModule/GameComponent constructor
    // passes sdkBuild in that position instead.
    this.maxLatencyProvider = Providers.of(new PlayerServiceProvider(sourceId, liveSource, liveConfig, latencySource, playerProvider, connectionConfig, sdkLevel, 3));
    final Provider2 abrSource = Providers.of(new ServiceFactory2(sourceId, liveSource, abrController, 29));
    final Provider2 playerProvider1 = parent.playerProvider;
    final Provider2 entityManager = parent.entityManager;
    // Must follow segmentFetcher, sessionCache, maxLatencyProvider and abrSource, all of which it
    // takes. It is the step that gathers the fetching, caching, latency and abr branches into one
    // provider.
    this.liveMediaSource = Providers.of(new LiveMediaSource(sourceId, liveConfig, liveSource, playerProvider1, segmentFetcher, sessionCache, maxLatencyProvider, abrSource, entityManager, connectionConfig));
    this.bufferMonitor = Providers.of(PlaylistBase.INSTANCE);
    final Provider2 registryInfo = parent.registryInfo;
    // Built from the parent's registryInfo and liveConfig. It feeds both targetLatencyController
    // and catchUpController, which therefore share one rate provider.
    this.playbackRateController = Providers.of(new DependencyFactory(registryInfo, liveConfig, 2));
    final Provider2 stateSource = Providers.of(ProviderConstants.stateSource);
    final Provider2 stateProvider = Providers.of(new ProviderFactory(stateSource, 5));
    // Takes playbackRateController, the stateProvider local (a ProviderFactory over
    // ProviderConstants.stateSource) and liveEdgeTracker. Its only consumer is liveAdapter.
    this.targetLatencyController = Providers.of(new ServiceFactory2(playbackRateController, stateProvider, liveEdgeTracker, 8));
    final Provider2 defaultFilter = scope.defaultFilter;
    final Provider2 appVersion = parent.appVersion;
    this.catchUpController = Providers.of(new ComponentFactory2(liveConfig, playbackRateController, liveEdgeTracker, defaultFilter, appVersion, 3));
    this.playbackStateSource = Providers.of(ProviderConstants.segmentSource);
    final Provider2 playbackState = Providers.of(new ProviderFactory(playbackStateSource, 13));
    final Provider2 gateway5 = scope.gateway;
    final ImmutableProvider playerConfig1 = parent.playerConfig;
    final Provider2 playerProvider2 = parent.playerProvider;
    final Provider2 appVersion1 = parent.appVersion;
    final Provider2 logger = scope.logger;
    final Provider2 defaultFilter1 = scope.defaultFilter;
    // The PlaylistLoader takes 15 positional arguments, including bufferMonitor (the PlaylistBase
    // singleton), both latency controllers and the playbackState local. It is the only consumer of
    // bufferMonitor, targetLatencyController, catchUpController and playbackState, so those reach
    // the aggregate only through this provider.
    this.liveAdapter = Providers.of(new PlaylistLoader(sourceId, liveConfig, liveSource, connectionConfig, gateway5, playerConfig1, playerProvider2, appVersion1, liveEdgeTracker, bufferMonitor, targetLatencyController, catchUpController, logger, defaultFilter1, playbackState));
    this.routeProvider = Providers.of(ProviderConstants.routeProvider);
    this.eventsProvider = Providers.of(ProviderConstants.eventsProvider);
    this.buffersProvider = Providers.of(ProviderConstants.buffersProvider);
    // Built purely from the three constant-backed providers above, with no source, config or
    // parent input. It is the same for every source apart from being a separate wrapper per
    // component.
    this.mediaPipeline = Providers.of(new ServiceFactory2(routeProvider, eventsProvider, buffersProvider, 25));
    final ImmutableProvider appContext = parent.appContext;
    final ImmutableProvider playerConfig2 = parent.playerConfig;
    final Provider2 deviceInfo = parent.deviceInfo;
    // Uses only the parent's appContext, playerConfig and deviceInfo and nothing tied to the URL.
    // Its only consumer is liveStreamHandler.
    this.positionTracker = Providers.of(new ServiceFactory2(appContext, playerConfig2, deviceInfo, 17));
    this.sourceConfig = ImmutableProvider.of(config);
    final Provider2 contentResolver2 = parent.contentResolver;
    final Provider2 controllerHandler = parent.controllerHandler;
    // The point where the caller's SourceLiveConfig (sourceConfig) meets latencyController,
    // playbackStateSource and connectionConfig. It needs all of them built first, which is why
    // sourceConfig is assigned just above.
    this.liveConfigHandler = Providers.of(new ControllerFactory(contentResolver2, sourceConfig, controllerHandler, latencyController, playbackStateSource, connectionConfig, 2));
    final Provider2 pollingTimer = Providers.of(Timers.INSTANCE);
    final Provider2 playerProvider3 = parent.playerProvider;
    // Pairs liveEdgeTracker and the parent's playerProvider with the Timers singleton, wrapped as
    // the pollingTimer local. Its only consumer is liveStreamHandler.
    this.playbackSpeedController = Providers.of(new ServiceFactory2(liveEdgeTracker, playerProvider3, pollingTimer, 18));
    this.bandwidthEstimator = Providers.of(new RequestFactory(sourceId, liveSource, connectionConfig, 0));
    final ImmutableProvider playerConfig3 = parent.playerConfig;
    final Provider2 configLoader = Providers.of(new LazyProvider(playerConfig3, 6));
    final ImmutableProvider playerConfig4 = parent.playerConfig;
    final Provider2 downloadSource = parent.downloadManager;
    final Provider2 gateway6 = scope.gateway;
    // Its downloadSource argument is the parent's downloadManager, not this component's
    // downloadManager field, which is built later from sourceId and liveSource alone. The
    // configLoader local, a LazyProvider over playerConfig, is reachable only through this
    // provider.
    this.liveStreamHandler = Providers.of(new LiveStreamHandler(sourceId, playerConfig4, downloadSource, gateway6, liveMediaSource, positionTracker, liveConfigHandler, playbackSpeedController, bandwidthEstimator, configLoader, liveSource, 0));
    this.seekController = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 9));
    final Provider2 playerProvider4 = parent.playerProvider;
    // eventDispatcher and playbackEventDispatcher use the same ComponentProvider class. Here
    // liveConfig comes before sourceId and the last argument is buffersProvider, whereas the next
    // one starts with sourceId and ends with routeProvider. Their trailing integers also differ, 1
    // versus 3.
    this.eventDispatcher = Providers.of(new ComponentProvider(liveConfig, sourceId, liveSource, connectionConfig, playerProvider4, buffersProvider, 1));
    final Provider2 playerProvider5 = parent.playerProvider;
    this.playbackEventDispatcher = Providers.of(new ComponentProvider(sourceId, liveConfig, liveSource, connectionConfig, playerProvider5, routeProvider, 3));
    final Provider2 defaultFilter2 = scope.defaultFilter;
    this.filterProvider = Providers.of(new ProviderFactory(defaultFilter2, 6));
    final Provider2 analytics = Providers.of(AnalyticsHolder.INSTANCE);
    // Chains filterProvider, a ProviderFactory over the scope's defaultFilter, with the
    // AnalyticsHolder singleton. The result is used only by timeSyncController.
    final Provider2 analyticsFilter = Providers.of(new DependencyFactory(filterProvider, analytics, 8));
    final Provider2 playerProvider6 = parent.playerProvider;
    // Takes eight providers, including the analytics filter chain and liveEdgeTracker, and is
    // passed directly to the aggregate.
    this.timeSyncController = Providers.of(new ComponentProviderByType(sourceId, liveConfig, liveSource, connectionConfig, playerProvider6, eventsProvider, analyticsFilter, liveEdgeTracker, 2));
    // From here on, parent members are read through a cast of this.parent instead of the
    // parameter. Both refer to the same object, so the values match those read earlier.
    final PlayerComponent parentComponent = (PlayerComponent) this.parent;
    final Provider2 playerProvider7 = parentComponent.playerProvider;
    this.adStateTracker = Providers.of(new ServiceFactory(sourceId, liveSource, connectionConfig, playerProvider7, 7));
    final Provider2 playerProvider8 = parentComponent.playerProvider;
    this.trackSelector = Providers.of(new ComponentFactory2(sourceId, liveConfig, liveSource, connectionConfig, playerProvider8, 6));
    final ImmutableProvider playerConfig5 = parentComponent.playerConfig;
    // Same pattern for the scope. dataSource and gateway are read again here for
    // subtitleController and liveBlockDownloader, and audioDevice and stateHolder are read for the
    // first time.
    final UiComponent scopeComponent = (UiComponent) this.scope;
    final Provider2 dataSource1 = scopeComponent.dataSource;
    final Provider2 gateway7 = scopeComponent.gateway;
    final Provider2 sessionStore = parentComponent.sessionStore;
    // Uses the seven-argument ControllerFactory form with the parent's sessionStore in fifth
    // position. Every other constructor passes the parent's sessionStore in that slot too.
    this.subtitleController = Providers.of(new ControllerFactory(sourceId, playerConfig5, dataSource1, gateway7, sessionStore, connectionConfig, 1));
    final Provider2 featureFlags = parentComponent.featureFlags;
    final Provider2 featureSource = Providers.of(new ServiceFactory2(sourceId, liveSource, featureFlags, 28));
    // The featureSource local joins the parent's featureFlags with sourceId and liveSource.
    // drmManager is its only consumer.
    this.drmManager = Providers.of(new DependencyFactory(liveSource, featureSource, 19));
    // Built only from sourceId and liveSource. It is unrelated to the parent's downloadManager,
    // which went into liveStreamHandler.
    this.downloadManager = Providers.of(new DependencyFactory(sourceId, liveSource, 21));
    final Provider2 playerProvider9 = parentComponent.playerProvider;
    this.segmentLoader = Providers.of(new ServiceFactory(sourceId, liveSource, sessionCache, playerProvider9, 12));
    final Provider2 entityManager1 = parentComponent.entityManager;
    // segmentController and recordingMonitor take the same four inputs in the same order and
    // differ only by 6 versus 4, so they are distinct objects.
    this.segmentController = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager1, liveConfig, 6));
    this.playerLifecycle = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 2));
    final Provider2 entityManager2 = parentComponent.entityManager;
    this.recordingMonitor = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager2, liveConfig, 4));
    this.cacheWriter = Providers.of(new ServiceFactory2(sourceId, liveSource, liveConfig, 5));
    // statsCollector and playbackConfig are RequestFactory(liveConfig, liveSource,
    // connectionConfig, n) with n equal to 3 and 6. bandwidthEstimator uses a different input
    // order with 0.
    this.statsCollector = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 3));
    this.playbackConfig = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 6));
    final Provider2 entityManager3 = parentComponent.entityManager;
    // This field is built from liveSource, the parent's entityManager and liveConfig. It is a
    // different object from the parent's networkMonitor, which went into liveEdgeTracker.
    this.networkMonitor = Providers.of(new RequestFactory(liveSource, entityManager3, liveConfig, 4));
    this.timeProvider = Providers.of(new RequestFactory(sourceId, liveSource, liveConfig, 8));
    final Provider2 gateway8 = scopeComponent.gateway;
    final Provider2 playerProvider10 = parentComponent.playerProvider;
    this.liveBlockDownloader = Providers.of(new ComponentProvider(sourceId, liveConfig, gateway8, liveSource, connectionConfig, playerProvider10, 6));
    final Provider2 audioDevice = scopeComponent.audioDevice;
    final Provider2 audioSource = Providers.of(new ProviderFactory(audioDevice, 21));
    final Provider2 playerProvider11 = parentComponent.playerProvider;
    final ImmutableProvider playerConfig6 = parentComponent.playerConfig;
    // sourceId is given a Provider2 static type here. With six arguments this picks a different
    // ControllerFactory constructor from the seven-argument one used for liveConfigHandler and
    // subtitleController. The audioSource local, built from the scope's audioDevice, reaches the
    // aggregate only through this audioController local.
    final Provider2 audioController = Providers.of(new ControllerFactory((Provider2) sourceId, liveConfig, liveSource, playerProvider11, playerConfig6, audioSource));
    final Provider2 playerProvider12 = parentComponent.playerProvider;
    // stateHolder is typed as StateHolder in this constructor. It is handed to the aggregate
    // without a Providers.of wrapper, unlike every other argument there.
    final StateHolder stateHolder = scopeComponent.stateHolder;
    // The 33 arguments are positional and mostly Provider2, so a reordering would compile while
    // wiring the wrong provider into a slot. The order must match the PlayerComponentFactory
    // constructor exactly; abrController, liveEdgeTracker and sourceConfig appear near the end,
    // not beside their related providers.
    this.combinedProvider = Providers.of(new PlayerComponentFactory(playerProvider12, liveSource, stateHolder, playerSession, liveMediaSource, liveAdapter, mediaPipeline, liveStreamHandler, seekController, eventDispatcher, playbackEventDispatcher, timeSyncController, adStateTracker, trackSelector, subtitleController, latencyController, drmManager, bandwidthEstimator, downloadManager, segmentLoader, segmentController, playerLifecycle, recordingMonitor, cacheWriter,
        abrController, statsCollector, playbackConfig, networkMonitor, timeProvider, liveEdgeTracker, liveBlockDownloader, sourceConfig, audioController));
  }

  public LiveSourceComponent(AppComponent parent, PlayerComponent2 scope, String url,
      EventListener2 listener, SourceLiveConfig config) {
    // Same construction sequence as the PlayerComponent/UiComponent constructor, reading from an
    // AppComponent parent and a PlayerComponent2 scope.
    this.variant = 1;
    this.parent = parent;
    this.scope = scope;
    this.sourceId = ImmutableProvider.of(url);
    final Provider2 playbackService = Providers.of(new PlaybackService(sourceId, 0));
    final Provider2 dataSource = scope.dataSource;
    this.liveSource = Providers.of(new DependencyFactory(dataSource, playbackService, 6));
    final Provider2 eventBus = scope.eventBus;
    this.liveConfig = Providers.of(new LazyProvider(eventBus, 8));
    final ImmutableProvider listenerProvider = ImmutableProvider.of(listener);
    final Provider2 resourceLoader = parent.resourceLoader;
    this.connectionConfig = Providers.of(new ComponentFactory(listenerProvider, resourceLoader));
    this.playerSession = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 12));
    final Provider2 gateway = scope.gateway;
    this.segmentFetcher = Providers.of(new ServiceFactory(sourceId, connectionConfig, liveSource, gateway, 1));
    final Provider2 contentResolver = parent.contentResolver;
    this.targetLatencyProvider = Providers.of(new LazyProvider(contentResolver, 2));
    final Provider2 networkMonitorSource = parent.networkMonitor;
    this.liveEdgeTracker = Providers.of(new DependencyFactory(networkMonitorSource, connectionConfig, 14));
    final Provider2 gateway1 = scope.gateway;
    this.timelineTracker = Providers.of(new ServiceFactory(sourceId, gateway1, targetLatencyProvider, liveEdgeTracker, 5));
    final Provider2 clock = Providers.of(TimeSource.INSTANCE);
    final ImmutableProvider playerConfig = parent.playerConfig;
    final Provider2 gateway2 = scope.gateway;
    this.clockProvider = Providers.of(new ServiceFactory(playerConfig, sourceId, gateway2, clock, 3));
    final Provider2 gateway3 = scope.gateway;
    this.seekHandler = Providers.of(new ServiceFactory(sourceId, gateway3, targetLatencyProvider, liveEdgeTracker, 16));
    this.abrController = Providers.of(DefaultConfig.INSTANCE);
    final Provider2 gateway4 = scope.gateway;
    final Provider2 seekState = Providers.of(new ComponentFactory2(sourceId, gateway4, seekHandler, liveEdgeTracker, abrController, 11));
    this.sessionCache = Providers.of(new ComponentProvider(sourceId, liveSource, timelineTracker, clockProvider, seekState, connectionConfig, 7));
    final Provider2 contentResolver1 = parent.contentResolver;
    this.latencyController = Providers.of(new ProviderFactory(contentResolver1, 7));
    final Provider2 latencySource = Providers.of(new ServiceFactory2(sourceId, liveSource, latencyController, 27));
    final Provider2 playerProvider = parent.playerProvider;
    final Provider2 sdkLevel = parent.sdkLevel;
    this.maxLatencyProvider = Providers.of(new PlayerServiceProvider(sourceId, liveSource, liveConfig, latencySource, playerProvider, connectionConfig, sdkLevel, 3));
    final Provider2 abrSource = Providers.of(new ServiceFactory2(sourceId, liveSource, abrController, 29));
    final Provider2 playerProvider1 = parent.playerProvider;
    final Provider2 entityManager = parent.entityManager;
    this.liveMediaSource = Providers.of(new LiveMediaSource(sourceId, liveConfig, liveSource, playerProvider1, segmentFetcher, sessionCache, maxLatencyProvider, abrSource, entityManager, connectionConfig));
    this.bufferMonitor = Providers.of(PlaylistBase.INSTANCE);
    final Provider2 registryInfo = parent.registryInfo;
    this.playbackRateController = Providers.of(new DependencyFactory(registryInfo, liveConfig, 2));
    final Provider2 stateSource = Providers.of(ProviderConstants.stateSource);
    final Provider2 stateProvider = Providers.of(new ProviderFactory(stateSource, 5));
    this.targetLatencyController = Providers.of(new ServiceFactory2(playbackRateController, stateProvider, liveEdgeTracker, 8));
    final Provider2 defaultFilter = scope.defaultFilter;
    final Provider2 appVersion = parent.appVersion;
    this.catchUpController = Providers.of(new ComponentFactory2(liveConfig, playbackRateController, liveEdgeTracker, defaultFilter, appVersion, 3));
    this.playbackStateSource = Providers.of(ProviderConstants.segmentSource);
    final Provider2 playbackState = Providers.of(new ProviderFactory(playbackStateSource, 13));
    final Provider2 gateway5 = scope.gateway;
    final ImmutableProvider playerConfig1 = parent.playerConfig;
    final Provider2 playerProvider2 = parent.playerProvider;
    final Provider2 appVersion1 = parent.appVersion;
    final Provider2 logger = scope.logger;
    final Provider2 defaultFilter1 = scope.defaultFilter;
    this.liveAdapter = Providers.of(new PlaylistLoader(sourceId, liveConfig, liveSource, connectionConfig, gateway5, playerConfig1, playerProvider2, appVersion1, liveEdgeTracker, bufferMonitor, targetLatencyController, catchUpController, logger, defaultFilter1, playbackState));
    this.routeProvider = Providers.of(ProviderConstants.routeProvider);
    this.eventsProvider = Providers.of(ProviderConstants.eventsProvider);
    this.buffersProvider = Providers.of(ProviderConstants.buffersProvider);
    this.mediaPipeline = Providers.of(new ServiceFactory2(routeProvider, eventsProvider, buffersProvider, 25));
    final ImmutableProvider appContext = parent.appContext;
    final ImmutableProvider playerConfig2 = parent.playerConfig;
    final Provider2 deviceInfo = parent.deviceInfo;
    this.positionTracker = Providers.of(new ServiceFactory2(appContext, playerConfig2, deviceInfo, 17));
    this.sourceConfig = ImmutableProvider.of(config);
    final Provider2 contentResolver2 = parent.contentResolver;
    final Provider2 controllerHandler = parent.controllerHandler;
    this.liveConfigHandler = Providers.of(new ControllerFactory(contentResolver2, sourceConfig, controllerHandler, latencyController, playbackStateSource, connectionConfig, 2));
    final Provider2 pollingTimer = Providers.of(Timers.INSTANCE);
    final Provider2 playerProvider3 = parent.playerProvider;
    this.playbackSpeedController = Providers.of(new ServiceFactory2(liveEdgeTracker, playerProvider3, pollingTimer, 18));
    this.bandwidthEstimator = Providers.of(new RequestFactory(sourceId, liveSource, connectionConfig, 0));
    final ImmutableProvider playerConfig3 = parent.playerConfig;
    final Provider2 configLoader = Providers.of(new LazyProvider(playerConfig3, 6));
    final ImmutableProvider playerConfig4 = parent.playerConfig;
    final Provider2 downloadSource = parent.downloadManager;
    final Provider2 gateway6 = scope.gateway;
    this.liveStreamHandler = Providers.of(new LiveStreamHandler(sourceId, playerConfig4, downloadSource, gateway6, liveMediaSource, positionTracker, liveConfigHandler, playbackSpeedController, bandwidthEstimator, configLoader, liveSource, 0));
    this.seekController = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 9));
    final Provider2 playerProvider4 = parent.playerProvider;
    this.eventDispatcher = Providers.of(new ComponentProvider(liveConfig, sourceId, liveSource, connectionConfig, playerProvider4, buffersProvider, 1));
    final Provider2 playerProvider5 = parent.playerProvider;
    this.playbackEventDispatcher = Providers.of(new ComponentProvider(sourceId, liveConfig, liveSource, connectionConfig, playerProvider5, routeProvider, 3));
    final Provider2 defaultFilter2 = scope.defaultFilter;
    this.filterProvider = Providers.of(new ProviderFactory(defaultFilter2, 6));
    final Provider2 analytics = Providers.of(AnalyticsHolder.INSTANCE);
    final Provider2 analyticsFilter = Providers.of(new DependencyFactory(filterProvider, analytics, 8));
    final Provider2 playerProvider6 = parent.playerProvider;
    this.timeSyncController = Providers.of(new ComponentProviderByType(sourceId, liveConfig, liveSource, connectionConfig, playerProvider6, eventsProvider, analyticsFilter, liveEdgeTracker, 2));
    // The cast targets AppComponent, the type this constructor stored in parent, so it always
    // matches. The members read after it (playerProvider, entityManager, sessionStore,
    // featureFlags) come from the same object as the earlier parameter reads.
    final AppComponent parentComponent = (AppComponent) this.parent;
    final Provider2 playerProvider7 = parentComponent.playerProvider;
    this.adStateTracker = Providers.of(new ServiceFactory(sourceId, liveSource, connectionConfig, playerProvider7, 7));
    final Provider2 playerProvider8 = parentComponent.playerProvider;
    this.trackSelector = Providers.of(new ComponentFactory2(sourceId, liveConfig, liveSource, connectionConfig, playerProvider8, 6));
    final ImmutableProvider playerConfig5 = parentComponent.playerConfig;
    // Cast to PlayerComponent2, matching the scope this constructor stored.
    final PlayerComponent2 scopeComponent = (PlayerComponent2) this.scope;
    final Provider2 dataSource1 = scopeComponent.dataSource;
    final Provider2 gateway7 = scopeComponent.gateway;
    final Provider2 sessionStore = parentComponent.sessionStore;
    this.subtitleController = Providers.of(new ControllerFactory(sourceId, playerConfig5, dataSource1, gateway7, sessionStore, connectionConfig, 1));
    final Provider2 featureFlags = parentComponent.featureFlags;
    final Provider2 featureSource = Providers.of(new ServiceFactory2(sourceId, liveSource, featureFlags, 28));
    this.drmManager = Providers.of(new DependencyFactory(liveSource, featureSource, 19));
    this.downloadManager = Providers.of(new DependencyFactory(sourceId, liveSource, 21));
    final Provider2 playerProvider9 = parentComponent.playerProvider;
    this.segmentLoader = Providers.of(new ServiceFactory(sourceId, liveSource, sessionCache, playerProvider9, 12));
    final Provider2 entityManager1 = parentComponent.entityManager;
    this.segmentController = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager1, liveConfig, 6));
    this.playerLifecycle = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 2));
    final Provider2 entityManager2 = parentComponent.entityManager;
    this.recordingMonitor = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager2, liveConfig, 4));
    this.cacheWriter = Providers.of(new ServiceFactory2(sourceId, liveSource, liveConfig, 5));
    this.statsCollector = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 3));
    this.playbackConfig = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 6));
    final Provider2 entityManager3 = parentComponent.entityManager;
    this.networkMonitor = Providers.of(new RequestFactory(liveSource, entityManager3, liveConfig, 4));
    this.timeProvider = Providers.of(new RequestFactory(sourceId, liveSource, liveConfig, 8));
    final Provider2 gateway8 = scopeComponent.gateway;
    final Provider2 playerProvider10 = parentComponent.playerProvider;
    this.liveBlockDownloader = Providers.of(new ComponentProvider(sourceId, liveConfig, gateway8, liveSource, connectionConfig, playerProvider10, 6));
    final Provider2 audioDevice = scopeComponent.audioDevice;
    final Provider2 audioSource = Providers.of(new ProviderFactory(audioDevice, 21));
    final Provider2 playerProvider11 = parentComponent.playerProvider;
    final ImmutableProvider playerConfig6 = parentComponent.playerConfig;
    final Provider2 audioController = Providers.of(new ControllerFactory((Provider2) sourceId, liveConfig, liveSource, playerProvider11, playerConfig6, audioSource));
    final Provider2 playerProvider12 = parentComponent.playerProvider;
    // In this constructor stateHolder is declared as Provider2 rather than StateHolder. It is
    // still passed to the aggregate unwrapped, in the same third position.
    final Provider2 stateHolder = scopeComponent.stateHolder;
    this.combinedProvider = Providers.of(new PlayerComponentFactory(playerProvider12, liveSource, stateHolder, playerSession, liveMediaSource, liveAdapter, mediaPipeline, liveStreamHandler, seekController, eventDispatcher, playbackEventDispatcher, timeSyncController, adStateTracker, trackSelector, subtitleController, latencyController, drmManager, bandwidthEstimator, downloadManager, segmentLoader, segmentController, playerLifecycle, recordingMonitor, cacheWriter,
        abrController, statsCollector, playbackConfig, networkMonitor, timeProvider, liveEdgeTracker, liveBlockDownloader, sourceConfig, audioController));
  }

  public LiveSourceComponent(AppModule parent, AppComponent2 scope, String url,
      EventListener2 listener, SourceLiveConfig config) {
    // Same sequence as the other constructors, for an AppModule parent with an AppComponent2
    // scope. The AppModule/GameComponent constructor also takes AppModule but records 4.
    this.variant = 2;
    this.parent = parent;
    this.scope = scope;
    this.sourceId = ImmutableProvider.of(url);
    final Provider2 playbackService = Providers.of(new PlaybackService(sourceId, 0));
    final Provider2 dataSource = scope.dataSource;
    this.liveSource = Providers.of(new DependencyFactory(dataSource, playbackService, 6));
    final Provider2 eventBus = scope.eventBus;
    this.liveConfig = Providers.of(new LazyProvider(eventBus, 8));
    final ImmutableProvider listenerProvider = ImmutableProvider.of(listener);
    final Provider2 resourceLoader = parent.resourceLoader;
    this.connectionConfig = Providers.of(new ComponentFactory(listenerProvider, resourceLoader));
    this.playerSession = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 12));
    final Provider2 gateway = scope.gateway;
    this.segmentFetcher = Providers.of(new ServiceFactory(sourceId, connectionConfig, liveSource, gateway, 1));
    final Provider2 contentResolver = parent.contentResolver;
    this.targetLatencyProvider = Providers.of(new LazyProvider(contentResolver, 2));
    final Provider2 networkMonitorSource = parent.networkMonitor;
    this.liveEdgeTracker = Providers.of(new DependencyFactory(networkMonitorSource, connectionConfig, 14));
    final Provider2 gateway1 = scope.gateway;
    this.timelineTracker = Providers.of(new ServiceFactory(sourceId, gateway1, targetLatencyProvider, liveEdgeTracker, 5));
    final Provider2 clock = Providers.of(TimeSource.INSTANCE);
    final ImmutableProvider playerConfig = parent.playerConfig;
    final Provider2 gateway2 = scope.gateway;
    this.clockProvider = Providers.of(new ServiceFactory(playerConfig, sourceId, gateway2, clock, 3));
    final Provider2 gateway3 = scope.gateway;
    this.seekHandler = Providers.of(new ServiceFactory(sourceId, gateway3, targetLatencyProvider, liveEdgeTracker, 16));
    this.abrController = Providers.of(DefaultConfig.INSTANCE);
    final Provider2 gateway4 = scope.gateway;
    final Provider2 seekState = Providers.of(new ComponentFactory2(sourceId, gateway4, seekHandler, liveEdgeTracker, abrController, 11));
    this.sessionCache = Providers.of(new ComponentProvider(sourceId, liveSource, timelineTracker, clockProvider, seekState, connectionConfig, 7));
    final Provider2 contentResolver1 = parent.contentResolver;
    this.latencyController = Providers.of(new ProviderFactory(contentResolver1, 7));
    final Provider2 latencySource = Providers.of(new ServiceFactory2(sourceId, liveSource, latencyController, 27));
    final Provider2 playerProvider = parent.playerProvider;
    final Provider2 sdkLevel = parent.sdkLevel;
    this.maxLatencyProvider = Providers.of(new PlayerServiceProvider(sourceId, liveSource, liveConfig, latencySource, playerProvider, connectionConfig, sdkLevel, 3));
    final Provider2 abrSource = Providers.of(new ServiceFactory2(sourceId, liveSource, abrController, 29));
    final Provider2 playerProvider1 = parent.playerProvider;
    final Provider2 entityManager = parent.entityManager;
    this.liveMediaSource = Providers.of(new LiveMediaSource(sourceId, liveConfig, liveSource, playerProvider1, segmentFetcher, sessionCache, maxLatencyProvider, abrSource, entityManager, connectionConfig));
    this.bufferMonitor = Providers.of(PlaylistBase.INSTANCE);
    final Provider2 registryInfo = parent.registryInfo;
    this.playbackRateController = Providers.of(new DependencyFactory(registryInfo, liveConfig, 2));
    final Provider2 stateSource = Providers.of(ProviderConstants.stateSource);
    final Provider2 stateProvider = Providers.of(new ProviderFactory(stateSource, 5));
    this.targetLatencyController = Providers.of(new ServiceFactory2(playbackRateController, stateProvider, liveEdgeTracker, 8));
    final Provider2 defaultFilter = scope.defaultFilter;
    final Provider2 appVersion = parent.appVersion;
    this.catchUpController = Providers.of(new ComponentFactory2(liveConfig, playbackRateController, liveEdgeTracker, defaultFilter, appVersion, 3));
    this.playbackStateSource = Providers.of(ProviderConstants.segmentSource);
    final Provider2 playbackState = Providers.of(new ProviderFactory(playbackStateSource, 13));
    final Provider2 gateway5 = scope.gateway;
    final ImmutableProvider playerConfig1 = parent.playerConfig;
    final Provider2 playerProvider2 = parent.playerProvider;
    final Provider2 appVersion1 = parent.appVersion;
    final Provider2 logger = scope.logger;
    final Provider2 defaultFilter1 = scope.defaultFilter;
    this.liveAdapter = Providers.of(new PlaylistLoader(sourceId, liveConfig, liveSource, connectionConfig, gateway5, playerConfig1, playerProvider2, appVersion1, liveEdgeTracker, bufferMonitor, targetLatencyController, catchUpController, logger, defaultFilter1, playbackState));
    this.routeProvider = Providers.of(ProviderConstants.routeProvider);
    this.eventsProvider = Providers.of(ProviderConstants.eventsProvider);
    this.buffersProvider = Providers.of(ProviderConstants.buffersProvider);
    this.mediaPipeline = Providers.of(new ServiceFactory2(routeProvider, eventsProvider, buffersProvider, 25));
    final ImmutableProvider appContext = parent.appContext;
    final ImmutableProvider playerConfig2 = parent.playerConfig;
    final Provider2 deviceInfo = parent.deviceInfo;
    this.positionTracker = Providers.of(new ServiceFactory2(appContext, playerConfig2, deviceInfo, 17));
    this.sourceConfig = ImmutableProvider.of(config);
    final Provider2 contentResolver2 = parent.contentResolver;
    final Provider2 controllerHandler = parent.controllerHandler;
    this.liveConfigHandler = Providers.of(new ControllerFactory(contentResolver2, sourceConfig, controllerHandler, latencyController, playbackStateSource, connectionConfig, 2));
    final Provider2 pollingTimer = Providers.of(Timers.INSTANCE);
    final Provider2 playerProvider3 = parent.playerProvider;
    this.playbackSpeedController = Providers.of(new ServiceFactory2(liveEdgeTracker, playerProvider3, pollingTimer, 18));
    this.bandwidthEstimator = Providers.of(new RequestFactory(sourceId, liveSource, connectionConfig, 0));
    final ImmutableProvider playerConfig3 = parent.playerConfig;
    final Provider2 configLoader = Providers.of(new LazyProvider(playerConfig3, 6));
    final ImmutableProvider playerConfig4 = parent.playerConfig;
    final Provider2 downloadSource = parent.downloadManager;
    final Provider2 gateway6 = scope.gateway;
    this.liveStreamHandler = Providers.of(new LiveStreamHandler(sourceId, playerConfig4, downloadSource, gateway6, liveMediaSource, positionTracker, liveConfigHandler, playbackSpeedController, bandwidthEstimator, configLoader, liveSource, 0));
    this.seekController = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 9));
    final Provider2 playerProvider4 = parent.playerProvider;
    this.eventDispatcher = Providers.of(new ComponentProvider(liveConfig, sourceId, liveSource, connectionConfig, playerProvider4, buffersProvider, 1));
    final Provider2 playerProvider5 = parent.playerProvider;
    this.playbackEventDispatcher = Providers.of(new ComponentProvider(sourceId, liveConfig, liveSource, connectionConfig, playerProvider5, routeProvider, 3));
    final Provider2 defaultFilter2 = scope.defaultFilter;
    this.filterProvider = Providers.of(new ProviderFactory(defaultFilter2, 6));
    final Provider2 analytics = Providers.of(AnalyticsHolder.INSTANCE);
    final Provider2 analyticsFilter = Providers.of(new DependencyFactory(filterProvider, analytics, 8));
    final Provider2 playerProvider6 = parent.playerProvider;
    this.timeSyncController = Providers.of(new ComponentProviderByType(sourceId, liveConfig, liveSource, connectionConfig, playerProvider6, eventsProvider, analyticsFilter, liveEdgeTracker, 2));
    // AppModule is the type stored in parent by this constructor, so the cast matches. Both
    // AppModule constructors read sessionStore from the same parent type and pass it to
    // subtitleController.
    final AppModule parentComponent = (AppModule) this.parent;
    final Provider2 playerProvider7 = parentComponent.playerProvider;
    this.adStateTracker = Providers.of(new ServiceFactory(sourceId, liveSource, connectionConfig, playerProvider7, 7));
    final Provider2 playerProvider8 = parentComponent.playerProvider;
    this.trackSelector = Providers.of(new ComponentFactory2(sourceId, liveConfig, liveSource, connectionConfig, playerProvider8, 6));
    final ImmutableProvider playerConfig5 = parentComponent.playerConfig;
    // Cast to AppComponent2, the scope type this constructor received.
    final AppComponent2 scopeComponent = (AppComponent2) this.scope;
    final Provider2 dataSource1 = scopeComponent.dataSource;
    final Provider2 gateway7 = scopeComponent.gateway;
    final Provider2 sessionStore = parentComponent.sessionStore;
    this.subtitleController = Providers.of(new ControllerFactory(sourceId, playerConfig5, dataSource1, gateway7, sessionStore, connectionConfig, 1));
    final Provider2 featureFlags = parentComponent.featureFlags;
    final Provider2 featureSource = Providers.of(new ServiceFactory2(sourceId, liveSource, featureFlags, 28));
    this.drmManager = Providers.of(new DependencyFactory(liveSource, featureSource, 19));
    this.downloadManager = Providers.of(new DependencyFactory(sourceId, liveSource, 21));
    final Provider2 playerProvider9 = parentComponent.playerProvider;
    this.segmentLoader = Providers.of(new ServiceFactory(sourceId, liveSource, sessionCache, playerProvider9, 12));
    final Provider2 entityManager1 = parentComponent.entityManager;
    this.segmentController = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager1, liveConfig, 6));
    this.playerLifecycle = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 2));
    final Provider2 entityManager2 = parentComponent.entityManager;
    this.recordingMonitor = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager2, liveConfig, 4));
    this.cacheWriter = Providers.of(new ServiceFactory2(sourceId, liveSource, liveConfig, 5));
    this.statsCollector = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 3));
    this.playbackConfig = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 6));
    final Provider2 entityManager3 = parentComponent.entityManager;
    this.networkMonitor = Providers.of(new RequestFactory(liveSource, entityManager3, liveConfig, 4));
    this.timeProvider = Providers.of(new RequestFactory(sourceId, liveSource, liveConfig, 8));
    final Provider2 gateway8 = scopeComponent.gateway;
    final Provider2 playerProvider10 = parentComponent.playerProvider;
    this.liveBlockDownloader = Providers.of(new ComponentProvider(sourceId, liveConfig, gateway8, liveSource, connectionConfig, playerProvider10, 6));
    final Provider2 audioDevice = scopeComponent.audioDevice;
    final Provider2 audioSource = Providers.of(new ProviderFactory(audioDevice, 21));
    final Provider2 playerProvider11 = parentComponent.playerProvider;
    final ImmutableProvider playerConfig6 = parentComponent.playerConfig;
    final Provider2 audioController = Providers.of(new ControllerFactory((Provider2) sourceId, liveConfig, liveSource, playerProvider11, playerConfig6, audioSource));
    final Provider2 playerProvider12 = parentComponent.playerProvider;
    // Declared as StateHolder here, as in the PlayerComponent/UiComponent and
    // AppComponent3/PlaybackComponent constructors.
    final StateHolder stateHolder = scopeComponent.stateHolder;
    this.combinedProvider = Providers.of(new PlayerComponentFactory(playerProvider12, liveSource, stateHolder, playerSession, liveMediaSource, liveAdapter, mediaPipeline, liveStreamHandler, seekController, eventDispatcher, playbackEventDispatcher, timeSyncController, adStateTracker, trackSelector, subtitleController, latencyController, drmManager, bandwidthEstimator, downloadManager, segmentLoader, segmentController, playerLifecycle, recordingMonitor, cacheWriter,
        abrController, statsCollector, playbackConfig, networkMonitor, timeProvider, liveEdgeTracker, liveBlockDownloader, sourceConfig, audioController));
  }

  public LiveSourceComponent(AppModule parent, GameComponent scope, String url,
      EventListener2 listener, SourceLiveConfig config) {
    // Records 4 even though this is the fourth constructor in the file, and the
    // AppComponent3/PlaybackComponent constructor below records 3. This constructor also reads
    // a different parent member at one place, marked below.
    this.variant = 4;
    this.parent = parent;
    this.scope = scope;
    this.sourceId = ImmutableProvider.of(url);
    final Provider2 playbackService = Providers.of(new PlaybackService(sourceId, 0));
    final Provider2 dataSource = scope.dataSource;
    this.liveSource = Providers.of(new DependencyFactory(dataSource, playbackService, 6));
    final Provider2 eventBus = scope.eventBus;
    this.liveConfig = Providers.of(new LazyProvider(eventBus, 8));
    final ImmutableProvider listenerProvider = ImmutableProvider.of(listener);
    final Provider2 resourceLoader = parent.resourceLoader;
    this.connectionConfig = Providers.of(new ComponentFactory(listenerProvider, resourceLoader));
    this.playerSession = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 12));
    final Provider2 gateway = scope.gateway;
    this.segmentFetcher = Providers.of(new ServiceFactory(sourceId, connectionConfig, liveSource, gateway, 1));
    final Provider2 contentResolver = parent.contentResolver;
    this.targetLatencyProvider = Providers.of(new LazyProvider(contentResolver, 2));
    final Provider2 networkMonitorSource = parent.networkMonitor;
    this.liveEdgeTracker = Providers.of(new DependencyFactory(networkMonitorSource, connectionConfig, 14));
    final Provider2 gateway1 = scope.gateway;
    this.timelineTracker = Providers.of(new ServiceFactory(sourceId, gateway1, targetLatencyProvider, liveEdgeTracker, 5));
    final Provider2 clock = Providers.of(TimeSource.INSTANCE);
    final ImmutableProvider playerConfig = parent.playerConfig;
    final Provider2 gateway2 = scope.gateway;
    this.clockProvider = Providers.of(new ServiceFactory(playerConfig, sourceId, gateway2, clock, 3));
    final Provider2 gateway3 = scope.gateway;
    this.seekHandler = Providers.of(new ServiceFactory(sourceId, gateway3, targetLatencyProvider, liveEdgeTracker, 16));
    this.abrController = Providers.of(DefaultConfig.INSTANCE);
    final Provider2 gateway4 = scope.gateway;
    final Provider2 seekState = Providers.of(new ComponentFactory2(sourceId, gateway4, seekHandler, liveEdgeTracker, abrController, 11));
    this.sessionCache = Providers.of(new ComponentProvider(sourceId, liveSource, timelineTracker, clockProvider, seekState, connectionConfig, 7));
    final Provider2 contentResolver1 = parent.contentResolver;
    this.latencyController = Providers.of(new ProviderFactory(contentResolver1, 7));
    final Provider2 latencySource = Providers.of(new ServiceFactory2(sourceId, liveSource, latencyController, 27));
    final Provider2 playerProvider = parent.playerProvider;
    // This constructor reads the parent's sdkBuild for maxLatencyProvider, where the others read
    // sdkLevel. The PlayerServiceProvider still receives it as its seventh argument.
    final Provider2 sdkBuild = parent.sdkBuild;
    this.maxLatencyProvider = Providers.of(new PlayerServiceProvider(sourceId, liveSource, liveConfig, latencySource, playerProvider, connectionConfig, sdkBuild, 3));
    final Provider2 abrSource = Providers.of(new ServiceFactory2(sourceId, liveSource, abrController, 29));
    final Provider2 playerProvider1 = parent.playerProvider;
    final Provider2 entityManager = parent.entityManager;
    this.liveMediaSource = Providers.of(new LiveMediaSource(sourceId, liveConfig, liveSource, playerProvider1, segmentFetcher, sessionCache, maxLatencyProvider, abrSource, entityManager, connectionConfig));
    this.bufferMonitor = Providers.of(PlaylistBase.INSTANCE);
    final Provider2 registryInfo = parent.registryInfo;
    this.playbackRateController = Providers.of(new DependencyFactory(registryInfo, liveConfig, 2));
    final Provider2 stateSource = Providers.of(ProviderConstants.stateSource);
    final Provider2 stateProvider = Providers.of(new ProviderFactory(stateSource, 5));
    this.targetLatencyController = Providers.of(new ServiceFactory2(playbackRateController, stateProvider, liveEdgeTracker, 8));
    final Provider2 defaultFilter = scope.defaultFilter;
    final Provider2 appVersion = parent.appVersion;
    this.catchUpController = Providers.of(new ComponentFactory2(liveConfig, playbackRateController, liveEdgeTracker, defaultFilter, appVersion, 3));
    this.playbackStateSource = Providers.of(ProviderConstants.segmentSource);
    final Provider2 playbackState = Providers.of(new ProviderFactory(playbackStateSource, 13));
    final Provider2 gateway5 = scope.gateway;
    final ImmutableProvider playerConfig1 = parent.playerConfig;
    final Provider2 playerProvider2 = parent.playerProvider;
    final Provider2 appVersion1 = parent.appVersion;
    final Provider2 logger = scope.logger;
    final Provider2 defaultFilter1 = scope.defaultFilter;
    this.liveAdapter = Providers.of(new PlaylistLoader(sourceId, liveConfig, liveSource, connectionConfig, gateway5, playerConfig1, playerProvider2, appVersion1, liveEdgeTracker, bufferMonitor, targetLatencyController, catchUpController, logger, defaultFilter1, playbackState));
    this.routeProvider = Providers.of(ProviderConstants.routeProvider);
    this.eventsProvider = Providers.of(ProviderConstants.eventsProvider);
    this.buffersProvider = Providers.of(ProviderConstants.buffersProvider);
    this.mediaPipeline = Providers.of(new ServiceFactory2(routeProvider, eventsProvider, buffersProvider, 25));
    final ImmutableProvider appContext = parent.appContext;
    final ImmutableProvider playerConfig2 = parent.playerConfig;
    final Provider2 deviceInfo = parent.deviceInfo;
    this.positionTracker = Providers.of(new ServiceFactory2(appContext, playerConfig2, deviceInfo, 17));
    this.sourceConfig = ImmutableProvider.of(config);
    final Provider2 contentResolver2 = parent.contentResolver;
    final Provider2 controllerHandler = parent.controllerHandler;
    this.liveConfigHandler = Providers.of(new ControllerFactory(contentResolver2, sourceConfig, controllerHandler, latencyController, playbackStateSource, connectionConfig, 2));
    final Provider2 pollingTimer = Providers.of(Timers.INSTANCE);
    final Provider2 playerProvider3 = parent.playerProvider;
    this.playbackSpeedController = Providers.of(new ServiceFactory2(liveEdgeTracker, playerProvider3, pollingTimer, 18));
    this.bandwidthEstimator = Providers.of(new RequestFactory(sourceId, liveSource, connectionConfig, 0));
    final ImmutableProvider playerConfig3 = parent.playerConfig;
    final Provider2 configLoader = Providers.of(new LazyProvider(playerConfig3, 6));
    final ImmutableProvider playerConfig4 = parent.playerConfig;
    final Provider2 downloadSource = parent.downloadManager;
    final Provider2 gateway6 = scope.gateway;
    this.liveStreamHandler = Providers.of(new LiveStreamHandler(sourceId, playerConfig4, downloadSource, gateway6, liveMediaSource, positionTracker, liveConfigHandler, playbackSpeedController, bandwidthEstimator, configLoader, liveSource, 0));
    this.seekController = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 9));
    final Provider2 playerProvider4 = parent.playerProvider;
    this.eventDispatcher = Providers.of(new ComponentProvider(liveConfig, sourceId, liveSource, connectionConfig, playerProvider4, buffersProvider, 1));
    final Provider2 playerProvider5 = parent.playerProvider;
    this.playbackEventDispatcher = Providers.of(new ComponentProvider(sourceId, liveConfig, liveSource, connectionConfig, playerProvider5, routeProvider, 3));
    final Provider2 defaultFilter2 = scope.defaultFilter;
    this.filterProvider = Providers.of(new ProviderFactory(defaultFilter2, 6));
    final Provider2 analytics = Providers.of(AnalyticsHolder.INSTANCE);
    final Provider2 analyticsFilter = Providers.of(new DependencyFactory(filterProvider, analytics, 8));
    final Provider2 playerProvider6 = parent.playerProvider;
    this.timeSyncController = Providers.of(new ComponentProviderByType(sourceId, liveConfig, liveSource, connectionConfig, playerProvider6, eventsProvider, analyticsFilter, liveEdgeTracker, 2));
    final AppModule parentComponent = (AppModule) this.parent;
    final Provider2 playerProvider7 = parentComponent.playerProvider;
    this.adStateTracker = Providers.of(new ServiceFactory(sourceId, liveSource, connectionConfig, playerProvider7, 7));
    final Provider2 playerProvider8 = parentComponent.playerProvider;
    this.trackSelector = Providers.of(new ComponentFactory2(sourceId, liveConfig, liveSource, connectionConfig, playerProvider8, 6));
    final ImmutableProvider playerConfig5 = parentComponent.playerConfig;
    // Cast to GameComponent, the scope type this constructor received.
    final GameComponent scopeComponent = (GameComponent) this.scope;
    final Provider2 dataSource1 = scopeComponent.dataSource;
    final Provider2 gateway7 = scopeComponent.gateway;
    // As in the other four constructors, subtitleController gets the parent's sessionStore in the
    // fifth ControllerFactory slot.
    final Provider2 sessionStore = parentComponent.sessionStore;
    this.subtitleController = Providers.of(new ControllerFactory(sourceId, playerConfig5, dataSource1, gateway7, sessionStore, connectionConfig, 1));
    final Provider2 featureFlags = parentComponent.featureFlags;
    final Provider2 featureSource = Providers.of(new ServiceFactory2(sourceId, liveSource, featureFlags, 28));
    this.drmManager = Providers.of(new DependencyFactory(liveSource, featureSource, 19));
    this.downloadManager = Providers.of(new DependencyFactory(sourceId, liveSource, 21));
    final Provider2 playerProvider9 = parentComponent.playerProvider;
    this.segmentLoader = Providers.of(new ServiceFactory(sourceId, liveSource, sessionCache, playerProvider9, 12));
    final Provider2 entityManager1 = parentComponent.entityManager;
    this.segmentController = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager1, liveConfig, 6));
    this.playerLifecycle = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 2));
    final Provider2 entityManager2 = parentComponent.entityManager;
    this.recordingMonitor = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager2, liveConfig, 4));
    this.cacheWriter = Providers.of(new ServiceFactory2(sourceId, liveSource, liveConfig, 5));
    this.statsCollector = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 3));
    this.playbackConfig = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 6));
    final Provider2 entityManager3 = parentComponent.entityManager;
    this.networkMonitor = Providers.of(new RequestFactory(liveSource, entityManager3, liveConfig, 4));
    this.timeProvider = Providers.of(new RequestFactory(sourceId, liveSource, liveConfig, 8));
    final Provider2 gateway8 = scopeComponent.gateway;
    final Provider2 playerProvider10 = parentComponent.playerProvider;
    this.liveBlockDownloader = Providers.of(new ComponentProvider(sourceId, liveConfig, gateway8, liveSource, connectionConfig, playerProvider10, 6));
    final Provider2 audioDevice = scopeComponent.audioDevice;
    final Provider2 audioSource = Providers.of(new ProviderFactory(audioDevice, 21));
    final Provider2 playerProvider11 = parentComponent.playerProvider;
    final ImmutableProvider playerConfig6 = parentComponent.playerConfig;
    final Provider2 audioController = Providers.of(new ControllerFactory((Provider2) sourceId, liveConfig, liveSource, playerProvider11, playerConfig6, audioSource));
    final Provider2 playerProvider12 = parentComponent.playerProvider;
    // Declared as Provider2 in this constructor, as in the AppComponent/PlayerComponent2 one. It
    // is passed unwrapped to the aggregate.
    final Provider2 stateHolder = scopeComponent.stateHolder;
    this.combinedProvider = Providers.of(new PlayerComponentFactory(playerProvider12, liveSource, stateHolder, playerSession, liveMediaSource, liveAdapter, mediaPipeline, liveStreamHandler, seekController, eventDispatcher, playbackEventDispatcher, timeSyncController, adStateTracker, trackSelector, subtitleController, latencyController, drmManager, bandwidthEstimator, downloadManager, segmentLoader, segmentController, playerLifecycle, recordingMonitor, cacheWriter,
        abrController, statsCollector, playbackConfig, networkMonitor, timeProvider, liveEdgeTracker, liveBlockDownloader, sourceConfig, audioController));
  }

  public LiveSourceComponent(AppComponent3 parent, PlaybackComponent scope, String url,
      EventListener2 listener, SourceLiveConfig config) {
    // Same construction sequence, for an AppComponent3 parent and a PlaybackComponent scope. It
    // records 3.
    this.variant = 3;
    this.parent = parent;
    this.scope = scope;
    this.sourceId = ImmutableProvider.of(url);
    final Provider2 playbackService = Providers.of(new PlaybackService(sourceId, 0));
    final Provider2 dataSource = scope.dataSource;
    this.liveSource = Providers.of(new DependencyFactory(dataSource, playbackService, 6));
    final Provider2 eventBus = scope.eventBus;
    this.liveConfig = Providers.of(new LazyProvider(eventBus, 8));
    final ImmutableProvider listenerProvider = ImmutableProvider.of(listener);
    final Provider2 resourceLoader = parent.resourceLoader;
    this.connectionConfig = Providers.of(new ComponentFactory(listenerProvider, resourceLoader));
    this.playerSession = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 12));
    final Provider2 gateway = scope.gateway;
    this.segmentFetcher = Providers.of(new ServiceFactory(sourceId, connectionConfig, liveSource, gateway, 1));
    final Provider2 contentResolver = parent.contentResolver;
    this.targetLatencyProvider = Providers.of(new LazyProvider(contentResolver, 2));
    final Provider2 networkMonitorSource = parent.networkMonitor;
    this.liveEdgeTracker = Providers.of(new DependencyFactory(networkMonitorSource, connectionConfig, 14));
    final Provider2 gateway1 = scope.gateway;
    this.timelineTracker = Providers.of(new ServiceFactory(sourceId, gateway1, targetLatencyProvider, liveEdgeTracker, 5));
    final Provider2 clock = Providers.of(TimeSource.INSTANCE);
    final ImmutableProvider playerConfig = parent.playerConfig;
    final Provider2 gateway2 = scope.gateway;
    this.clockProvider = Providers.of(new ServiceFactory(playerConfig, sourceId, gateway2, clock, 3));
    final Provider2 gateway3 = scope.gateway;
    this.seekHandler = Providers.of(new ServiceFactory(sourceId, gateway3, targetLatencyProvider, liveEdgeTracker, 16));
    this.abrController = Providers.of(DefaultConfig.INSTANCE);
    final Provider2 gateway4 = scope.gateway;
    final Provider2 seekState = Providers.of(new ComponentFactory2(sourceId, gateway4, seekHandler, liveEdgeTracker, abrController, 11));
    this.sessionCache = Providers.of(new ComponentProvider(sourceId, liveSource, timelineTracker, clockProvider, seekState, connectionConfig, 7));
    final Provider2 contentResolver1 = parent.contentResolver;
    this.latencyController = Providers.of(new ProviderFactory(contentResolver1, 7));
    final Provider2 latencySource = Providers.of(new ServiceFactory2(sourceId, liveSource, latencyController, 27));
    final Provider2 playerProvider = parent.playerProvider;
    final Provider2 sdkLevel = parent.sdkLevel;
    this.maxLatencyProvider = Providers.of(new PlayerServiceProvider(sourceId, liveSource, liveConfig, latencySource, playerProvider, connectionConfig, sdkLevel, 3));
    final Provider2 abrSource = Providers.of(new ServiceFactory2(sourceId, liveSource, abrController, 29));
    final Provider2 playerProvider1 = parent.playerProvider;
    final Provider2 entityManager = parent.entityManager;
    this.liveMediaSource = Providers.of(new LiveMediaSource(sourceId, liveConfig, liveSource, playerProvider1, segmentFetcher, sessionCache, maxLatencyProvider, abrSource, entityManager, connectionConfig));
    this.bufferMonitor = Providers.of(PlaylistBase.INSTANCE);
    final Provider2 registryInfo = parent.registryInfo;
    this.playbackRateController = Providers.of(new DependencyFactory(registryInfo, liveConfig, 2));
    final Provider2 stateSource = Providers.of(ProviderConstants.stateSource);
    final Provider2 stateProvider = Providers.of(new ProviderFactory(stateSource, 5));
    this.targetLatencyController = Providers.of(new ServiceFactory2(playbackRateController, stateProvider, liveEdgeTracker, 8));
    final Provider2 defaultFilter = scope.defaultFilter;
    final Provider2 appVersion = parent.appVersion;
    this.catchUpController = Providers.of(new ComponentFactory2(liveConfig, playbackRateController, liveEdgeTracker, defaultFilter, appVersion, 3));
    this.playbackStateSource = Providers.of(ProviderConstants.segmentSource);
    final Provider2 playbackState = Providers.of(new ProviderFactory(playbackStateSource, 13));
    final Provider2 gateway5 = scope.gateway;
    final ImmutableProvider playerConfig1 = parent.playerConfig;
    final Provider2 playerProvider2 = parent.playerProvider;
    final Provider2 appVersion1 = parent.appVersion;
    final Provider2 logger = scope.logger;
    final Provider2 defaultFilter1 = scope.defaultFilter;
    this.liveAdapter = Providers.of(new PlaylistLoader(sourceId, liveConfig, liveSource, connectionConfig, gateway5, playerConfig1, playerProvider2, appVersion1, liveEdgeTracker, bufferMonitor, targetLatencyController, catchUpController, logger, defaultFilter1, playbackState));
    this.routeProvider = Providers.of(ProviderConstants.routeProvider);
    this.eventsProvider = Providers.of(ProviderConstants.eventsProvider);
    this.buffersProvider = Providers.of(ProviderConstants.buffersProvider);
    this.mediaPipeline = Providers.of(new ServiceFactory2(routeProvider, eventsProvider, buffersProvider, 25));
    final ImmutableProvider appContext = parent.appContext;
    final ImmutableProvider playerConfig2 = parent.playerConfig;
    final Provider2 deviceInfo = parent.deviceInfo;
    this.positionTracker = Providers.of(new ServiceFactory2(appContext, playerConfig2, deviceInfo, 17));
    this.sourceConfig = ImmutableProvider.of(config);
    final Provider2 contentResolver2 = parent.contentResolver;
    final Provider2 controllerHandler = parent.controllerHandler;
    this.liveConfigHandler = Providers.of(new ControllerFactory(contentResolver2, sourceConfig, controllerHandler, latencyController, playbackStateSource, connectionConfig, 2));
    final Provider2 pollingTimer = Providers.of(Timers.INSTANCE);
    final Provider2 playerProvider3 = parent.playerProvider;
    this.playbackSpeedController = Providers.of(new ServiceFactory2(liveEdgeTracker, playerProvider3, pollingTimer, 18));
    this.bandwidthEstimator = Providers.of(new RequestFactory(sourceId, liveSource, connectionConfig, 0));
    final ImmutableProvider playerConfig3 = parent.playerConfig;
    final Provider2 configLoader = Providers.of(new LazyProvider(playerConfig3, 6));
    final ImmutableProvider playerConfig4 = parent.playerConfig;
    final Provider2 downloadSource = parent.downloadManager;
    final Provider2 gateway6 = scope.gateway;
    this.liveStreamHandler = Providers.of(new LiveStreamHandler(sourceId, playerConfig4, downloadSource, gateway6, liveMediaSource, positionTracker, liveConfigHandler, playbackSpeedController, bandwidthEstimator, configLoader, liveSource, 0));
    this.seekController = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 9));
    final Provider2 playerProvider4 = parent.playerProvider;
    this.eventDispatcher = Providers.of(new ComponentProvider(liveConfig, sourceId, liveSource, connectionConfig, playerProvider4, buffersProvider, 1));
    final Provider2 playerProvider5 = parent.playerProvider;
    this.playbackEventDispatcher = Providers.of(new ComponentProvider(sourceId, liveConfig, liveSource, connectionConfig, playerProvider5, routeProvider, 3));
    final Provider2 defaultFilter2 = scope.defaultFilter;
    this.filterProvider = Providers.of(new ProviderFactory(defaultFilter2, 6));
    final Provider2 analytics = Providers.of(AnalyticsHolder.INSTANCE);
    final Provider2 analyticsFilter = Providers.of(new DependencyFactory(filterProvider, analytics, 8));
    final Provider2 playerProvider6 = parent.playerProvider;
    this.timeSyncController = Providers.of(new ComponentProviderByType(sourceId, liveConfig, liveSource, connectionConfig, playerProvider6, eventsProvider, analyticsFilter, liveEdgeTracker, 2));
    // Cast to AppComponent3, matching this constructor's parent parameter. subtitleController
    // below uses sessionStore, as in the first three constructors.
    final AppComponent3 parentComponent = (AppComponent3) this.parent;
    final Provider2 playerProvider7 = parentComponent.playerProvider;
    this.adStateTracker = Providers.of(new ServiceFactory(sourceId, liveSource, connectionConfig, playerProvider7, 7));
    final Provider2 playerProvider8 = parentComponent.playerProvider;
    this.trackSelector = Providers.of(new ComponentFactory2(sourceId, liveConfig, liveSource, connectionConfig, playerProvider8, 6));
    final ImmutableProvider playerConfig5 = parentComponent.playerConfig;
    // Cast to PlaybackComponent. dataSource, gateway, audioDevice and stateHolder are read through
    // it for the final group of providers.
    final PlaybackComponent scopeComponent = (PlaybackComponent) this.scope;
    final Provider2 dataSource1 = scopeComponent.dataSource;
    final Provider2 gateway7 = scopeComponent.gateway;
    final Provider2 sessionStore = parentComponent.sessionStore;
    this.subtitleController = Providers.of(new ControllerFactory(sourceId, playerConfig5, dataSource1, gateway7, sessionStore, connectionConfig, 1));
    final Provider2 featureFlags = parentComponent.featureFlags;
    final Provider2 featureSource = Providers.of(new ServiceFactory2(sourceId, liveSource, featureFlags, 28));
    this.drmManager = Providers.of(new DependencyFactory(liveSource, featureSource, 19));
    this.downloadManager = Providers.of(new DependencyFactory(sourceId, liveSource, 21));
    final Provider2 playerProvider9 = parentComponent.playerProvider;
    this.segmentLoader = Providers.of(new ServiceFactory(sourceId, liveSource, sessionCache, playerProvider9, 12));
    final Provider2 entityManager1 = parentComponent.entityManager;
    this.segmentController = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager1, liveConfig, 6));
    this.playerLifecycle = Providers.of(new ServiceFactory2(liveConfig, liveSource, connectionConfig, 2));
    final Provider2 entityManager2 = parentComponent.entityManager;
    this.recordingMonitor = Providers.of(new ServiceFactory(liveSource, connectionConfig, entityManager2, liveConfig, 4));
    this.cacheWriter = Providers.of(new ServiceFactory2(sourceId, liveSource, liveConfig, 5));
    this.statsCollector = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 3));
    this.playbackConfig = Providers.of(new RequestFactory(liveConfig, liveSource, connectionConfig, 6));
    final Provider2 entityManager3 = parentComponent.entityManager;
    this.networkMonitor = Providers.of(new RequestFactory(liveSource, entityManager3, liveConfig, 4));
    this.timeProvider = Providers.of(new RequestFactory(sourceId, liveSource, liveConfig, 8));
    final Provider2 gateway8 = scopeComponent.gateway;
    final Provider2 playerProvider10 = parentComponent.playerProvider;
    this.liveBlockDownloader = Providers.of(new ComponentProvider(sourceId, liveConfig, gateway8, liveSource, connectionConfig, playerProvider10, 6));
    final Provider2 audioDevice = scopeComponent.audioDevice;
    final Provider2 audioSource = Providers.of(new ProviderFactory(audioDevice, 21));
    final Provider2 playerProvider11 = parentComponent.playerProvider;
    final ImmutableProvider playerConfig6 = parentComponent.playerConfig;
    final Provider2 audioController = Providers.of(new ControllerFactory((Provider2) sourceId, liveConfig, liveSource, playerProvider11, playerConfig6, audioSource));
    final Provider2 playerProvider12 = parentComponent.playerProvider;
    final StateHolder stateHolder = scopeComponent.stateHolder;
    // Final step of this constructor. Its argument list is identical to the one in the other four
    // constructors, so every variant exposes the same aggregate shape whatever its parent and
    // scope types.
    this.combinedProvider = Providers.of(new PlayerComponentFactory(playerProvider12, liveSource, stateHolder, playerSession, liveMediaSource, liveAdapter, mediaPipeline, liveStreamHandler, seekController, eventDispatcher, playbackEventDispatcher, timeSyncController, adStateTracker, trackSelector, subtitleController, latencyController, drmManager, bandwidthEstimator, downloadManager, segmentLoader, segmentController, playerLifecycle, recordingMonitor, cacheWriter,
        abrController, statsCollector, playbackConfig, networkMonitor, timeProvider, liveEdgeTracker, liveBlockDownloader, sourceConfig, audioController));
  }
}
