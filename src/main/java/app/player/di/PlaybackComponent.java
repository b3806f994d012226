/*
 * Builds the per-playback provider graph that sits below AppComponent3. The constructor turns the
 * SessionParameters and two ModuleHolders into sc.e_2 providers, each made by a factory over
 * earlier fields of this class and fields of the parent. Nearly every provider feeds into
 * playerProvider, whose get() result world() returns as a PlaybackCore. session() exposes the
 * source registry, and scope() hands this component and its parent to a SubcomponentBuilder. The
 * parent must be fully constructed before this constructor runs, because its fields are read
 * throughout, and every field here is final and set once, in dependency order.
 */
package app.player.di;

import builders.SubcomponentBuilder;

import collect.ComponentFactory;
import app.collect.ComponentProvider;
import app.collect.ComponentProviderByType;
import collect.CompositeFactory;
import app.collect.ConfigurableProviderFactory;
import app.collect.DependencyFactory;
import collect.PlaybackCore;
import app.collect.PlayerServiceFactory;
import app.collect.PlayerServiceProvider;
import app.collect.ServiceFactory;
import app.collect.ServiceFactory2;
import app.collect.SourceRegistry;
import app.collect.StreamingFactory;

import app.player.PlayerComponentProvider;

import controllers.ControllerFactory;

import external.ModuleHolder;

import player.factory.ProviderFactory;

import listeners.ListenerFactory;

import modules.ModuleProvider;

import playlist.PlaylistBase;

import providers.IndexedProviderFactory;

import services.PlaybackService;

import session.SessionParameters;

import singletons.SingletonFactories;

public final class PlaybackComponent implements PlaybackComponentScope {

    /**
     * Alias of this, passed to the SubcomponentBuilder in scope() and to the SwitchingProvider
     * handed to castProvider.
     */
    public final PlaybackComponent self = this;

    /**
     * Source of the app-wide providers read below, such as timer, cache, playerConfig and
     * sourceLoader; scope() passes it on again.
     */
    public final AppComponent3 parent;

    /**
     * The only sc.b_2 field here, built from the SessionParameters argument rather than from a
     * factory; sourceProvider's inner ComponentFactory, sourceRegistryProvider and playerProvider
     * all take it.
     */
    public final sc.b_2 sessionProvider;

    public final sc.e_2 sourceProvider;

    /**
     * Backs session(); it is also a direct input of trackProvider, adsComponentsProvider and
     * playerProvider.
     */
    public final sc.e_2 sourceRegistryProvider;

    /**
     * Built from sourceProvider and sourceRegistryProvider and read by most later providers, so
     * its assignment must stay above all of them.
     */
    public final sc.e_2 trackProvider;

    public final sc.e_2 handlerProvider;

    public final sc.e_2 contextProvider;

    public final sc.e_2 configProvider;

    public final sc.e_2 eventProvider;

    public final sc.e_2 adapterProvider;

    public final sc.e_2 loaderProvider;

    public final sc.e_2 stateProvider;

    public final sc.e_2 metadataProvider;

    public final sc.e_2 subtitleProvider;

    public final sc.e_2 qualityProvider;

    public final sc.e_2 bufferProvider;

    public final sc.e_2 streamingProvider;

    public final sc.e_2 emptyProvider;

    public final sc.e_2 periodProvider;

    public final sc.e_2 listenerProvider;

    public final sc.e_2 cacheProvider;

    public final sc.e_2 castProvider;

    public final sc.e_2 playlistProvider;

    public final sc.e_2 seekProvider;

    public final sc.e_2 trackInfoProvider;

    public final sc.e_2 adProvider;

    public final sc.e_2 sourceCountProvider;

    /**
     * Composite over about twenty providers from this component and the parent; it is in turn one
     * input of playerProvider.
     */
    public final sc.e_2 componentFactory;

    public final sc.e_2 bundleProvider;

    public final sc.e_2 sourceStateProvider;

    public final sc.e_2 sessionFactory;

    /**
     * Not wrapped by sc.a_2.a; this one ModuleProvider instance is shared by adLoaderProvider and
     * adsComponentsProvider.
     */
    public final ModuleProvider adsBridge;

    public final sc.e_2 adsHelper;
    public final sc.e_2 adLoaderProvider;
    public final sc.e_2 adsProvider;
    /**
     * The same unwrapped instance goes to both adsComponentsProvider and playerProvider.
     */
    public final ModuleProvider adsCallbacks;
    public final sc.e_2 adsComponentsProvider;

    public final sc.e_2 playbackServiceProvider;

    public final sc.e_2 dataProvider;

    public final sc.e_2 bufferInfoProvider;

    public final sc.e_2 volumeProvider;

    public final sc.e_2 connectionProvider;

    public final sc.e_2 metricsProvider;

    /**
     * Root of the graph and read by world(); every field its factory takes is assigned above it in
     * the constructor.
     */
    public final sc.e_2 playerProvider;

    public final sc.e_2 analyticsProvider;

    public final sc.e_2 cueProvider;

    public final sc.e_2 ccProvider;

    /**
     * Built from the holder argument with 4, unlike the SwitchingProvider given to castProvider,
     * which takes this component with 2; in the constructor, only subtitleTrackProvider reads it.
     */
    public final SwitchingProvider switchingProvider;

    public final sc.e_2 subtitleTrackProvider;

    public final ModuleProvider eventCallback;

    public final sc.e_2 presenterProvider;

    public final sc.e_2 playlistBaseProvider;

    /**
     * Each factory receives fields assigned on earlier lines, so a statement may move only to a
     * place below every field it reads. The same factory class appears with several different
     * trailing integers and argument lists, so each integer must stay with its own list. Inline
     * sc.a_2.a calls and the locals adsProviderHolder, timeProvider and trackInfoSource build
     * providers that are not kept as fields.
     */
    public PlaybackComponent(AppComponent3 parent, ModuleHolder holder, ModuleHolder context, SessionParameters providerHolder) {

        this.parent = parent;

        this.sessionProvider = sc.b_2.a(providerHolder);

        // A ComponentFactory over playerConfig and sessionProvider is nested inside a
        // DependencyFactory with the parent timer, so sessionProvider must already be set.
        this.sourceProvider = sc.a_2.a(new DependencyFactory(parent.timer, sc.a_2.a(new ComponentFactory(parent.playerConfig, sessionProvider, 1)), 4));

        this.sourceRegistryProvider = sc.a_2.a(new ServiceFactory(parent.cache, sourceProvider, sessionProvider, parent.playerConfig, 2));

        this.trackProvider = sc.a_2.a(new DependencyFactory(sourceProvider, sourceRegistryProvider, 1));

        this.handlerProvider = sc.a_2.a(new DependencyFactory(parent.timer, trackProvider, 11));

        // Takes nine inputs: parent fields mixed with trackProvider, handlerProvider and an inline
        // ProviderFactory over trackProvider.
        this.contextProvider = sc.a_2.a(new ConfigurableProviderFactory(parent.cache, parent.playerConfig, trackProvider, parent.networkConfig, handlerProvider, parent.appSettings, sc.a_2.a(new ProviderFactory(trackProvider, 19)), parent.sourceLoader, parent.prefs, 0));

        this.configProvider = sc.a_2.a(new IndexedProviderFactory(parent.gateway, 7));

        this.eventProvider = sc.a_2.a(new ComponentProvider(sourceProvider, parent.sourceLoader, parent.clockProvider, configProvider, parent.playerConfig, trackProvider, 5));

        this.adapterProvider = sc.a_2.a(new ProviderFactory(sc.a_2.a(new IndexedProviderFactory(trackProvider, 0)), 10));

        this.loaderProvider = sc.a_2.a(new ProviderFactory(parent.sourceLoader, 9));

        this.stateProvider = sc.a_2.a(new ConfigurableProviderFactory(configProvider, sourceProvider, parent.cache, parent.sessionConfig, parent.sourceLoader, eventProvider, adapterProvider, loaderProvider, trackProvider, 1));

        this.metadataProvider = sc.a_2.a(new ServiceFactory2(sourceProvider, trackProvider, parent.sourceLoader, 14));

        this.subtitleProvider = sc.a_2.a(new ServiceFactory(configProvider, sourceProvider, parent.playerConfig, parent.cache, 8));

        this.qualityProvider = sc.a_2.a(new ServiceFactory2(sourceProvider, trackProvider, stateProvider, 1));

        // Local only; bufferProvider on the next line is its one reader, and it is not stored.
        sc.e_2 adsProviderHolder = sc.a_2.a(new ComponentProviderByType(configProvider, sourceProvider, parent.cache, parent.sessionConfig, parent.sourceLoader, trackProvider, qualityProvider, sc.a_2.a(new ProviderFactory(sourceProvider, 11)), 0));

        this.bufferProvider = sc.a_2.a(new DependencyFactory(adsProviderHolder, stateProvider, 16));

        this.streamingProvider = sc.a_2.a(new ServiceFactory2(sourceProvider, parent.cache, parent.sourceLoader, 3));

        this.emptyProvider = sc.a_2.a(new PlayerServiceProvider(parent.cache, parent.pendingRequests, trackProvider, parent.sessionConfig, parent.sourceLoader, parent.networkConfig, parent.networkClient, 1));

        this.periodProvider = sc.a_2.a(new ComponentProvider(parent.cache, trackProvider, parent.sessionConfig, parent.sourceLoader, parent.networkConfig, parent.networkClient, 9));

        this.listenerProvider = sc.a_2.a(ListenerFactory.INSTANCE);

        // Three levels of nesting: a PlaybackService over playerConfig, wrapped in a
        // ProviderFactory with 17, then wrapped again with 25. timeProvider and ccProvider read
        // the result.
        this.cacheProvider = sc.a_2.a(new ProviderFactory(sc.a_2.a(new ProviderFactory(sc.a_2.a(new PlaybackService(parent.playerConfig, 1)), 17)), 25));

        sc.e_2 timeProvider = sc.a_2.a(new ServiceFactory2(configProvider, cacheProvider, listenerProvider, 19));

        // The SwitchingProvider receives this component while the constructor is still running, so
        // fields assigned below this line are unset at that moment. It also takes
        // parent.adsProvider, not this class's adsProvider, which is assigned later.
        this.castProvider = sc.a_2.a(new PlayerServiceProvider(parent.cache, parent.playerConfig, parent.buffer, listenerProvider, timeProvider, new SwitchingProvider(self, 2), parent.adsProvider));

        this.playlistProvider = sc.a_2.a(new ServiceFactory2(configProvider, sourceProvider, castProvider, 16));

        this.seekProvider = sc.a_2.a(new DependencyFactory(parent.licenseService, parent.clockProvider, 7));

        sc.e_2 trackInfoSource = sc.a_2.a(new StreamingFactory(configProvider, parent.sourceLoader, parent.cache, trackProvider, loaderProvider, 0));

        // trackInfoSource from the previous line is consumed here and kept nowhere else.
        this.trackInfoProvider = sc.a_2.a(new StreamingFactory(trackProvider, parent.storage, parent.sourceLoader, trackInfoSource, parent.preferenceStore, 1));

        this.adProvider = sc.a_2.a(new PlayerComponentProvider(parent.playerConfig, parent.timer, parent.preferenceStore, trackProvider, parent.localeProvider, 0));

        this.sourceCountProvider = sc.a_2.a(new ProviderFactory(stateProvider, 29));

        // The inline StreamingFactory reads parent.bundleProvider and parent.cacheProvider, not
        // the same-named fields of this class; this.bundleProvider is assigned on the next line.
        this.componentFactory = sc.a_2.a(new CompositeFactory(sourceProvider, parent.cache, parent.sessionConfig, stateProvider, metadataProvider, subtitleProvider, bufferProvider, streamingProvider, emptyProvider, periodProvider, castProvider, playlistProvider, seekProvider, trackInfoProvider, adProvider, sourceCountProvider, sc.a_2.a(new StreamingFactory(parent.cache, trackProvider, parent.bundleProvider, parent.repository, parent.cacheProvider, 2)), parent.repository, parent.networkConfig, parent.sourceLoader));

        this.bundleProvider = sc.a_2.a(new ControllerFactory(configProvider, sourceProvider, parent.cache, parent.sourceConfig, parent.sessionConfig, parent.playbackService, parent.requestBuilder, parent.clockProvider));

        this.sourceStateProvider = sc.a_2.a(new ServiceFactory(sourceProvider, parent.sourceLoader, parent.cache, trackProvider, 13));

        this.sessionFactory = sc.a_2.a(new ServiceFactory2(sourceProvider, parent.cache, parent.sourceLoader, 0));

        // The context holder is read through ModuleProviders numbered 0 to 7 across this
        // constructor, each number used exactly once.
        this.adsBridge = new ModuleProvider(context, 2);

        // Read by adLoaderProvider, adsProvider and playerProvider, so it must be assigned before
        // all three.
        this.adsHelper = sc.a_2.a(new ServiceFactory(configProvider, sourceProvider, metadataProvider, new ModuleProvider(context, 3), 9));

        this.adLoaderProvider = sc.a_2.a(new ComponentProvider(configProvider, sourceProvider, parent.cache, bufferProvider, this.adsBridge, adsHelper, 0));

        this.adsProvider = sc.a_2.a(new ComponentProvider(configProvider, sourceProvider, parent.cache, trackProvider, parent.sourceLoader, adsHelper, 4));

        this.adsCallbacks = new ModuleProvider(context, 7);

        this.adsComponentsProvider = sc.a_2.a(new ComponentProviderByType(sourceProvider, sourceRegistryProvider, trackProvider, parent.cache, contextProvider, adsCallbacks, bufferProvider, this.adsBridge, 3));

        this.playbackServiceProvider = sc.a_2.a(new DependencyFactory(trackProvider, parent.logger, 20));

        this.dataProvider = sc.a_2.a(new ServiceFactory2(configProvider, sourceProvider, parent.cookies, 26));

        this.bufferInfoProvider = sc.a_2.a(new ComponentProvider(configProvider, sourceProvider, parent.cache, trackProvider, parent.sourceLoader, parent.licenseService, 2));

        this.volumeProvider = sc.a_2.a(new ServiceFactory2(sourceProvider, trackProvider, parent.sourceLoader, 11));

        this.connectionProvider = sc.a_2.a(new StreamingFactory(configProvider, sourceProvider, trackProvider, parent.cache, parent.sourceLoader, 9));

        this.metricsProvider = sc.a_2.a(new ServiceFactory2(sourceProvider, configProvider, streamingProvider, 4));

        // Takes nearly every field above, plus an inline PlayerServiceProvider over the quality,
        // event and state providers, parent.adsLoader3, and four more context ModuleProviders.
        // analyticsProvider, cueProvider, ccProvider and subtitleTrackProvider, assigned below,
        // are not among its inputs.
        this.playerProvider = sc.a_2.a(new PlayerServiceFactory(sessionProvider, sourceProvider, parent.cache, sourceRegistryProvider, trackProvider, contextProvider, componentFactory, bundleProvider, sourceStateProvider, sessionFactory, adLoaderProvider, adsProvider, adsComponentsProvider, playbackServiceProvider, dataProvider, bufferInfoProvider, volumeProvider, connectionProvider, metricsProvider, adsHelper, sc.a_2.a(new PlayerServiceProvider(sourceProvider, trackProvider, configProvider, qualityProvider, eventProvider, stateProvider, sc.a_2.a(new ComponentFactory(qualityProvider, parent.playerConfig, 0)), 0)), parent.adsLoader3, adsCallbacks, new ModuleProvider(context, 4), new ModuleProvider(context, 1), new ModuleProvider(context, 6), new ModuleProvider(context, 5)));

        this.analyticsProvider = sc.a_2.a(new ControllerFactory(parent.cache, stateProvider, metadataProvider, sourceProvider, configProvider, bufferProvider, parent.networkClient, parent.playerConfig));

        this.cueProvider = sc.a_2.a(new ServiceFactory(sourceProvider, parent.cache, metadataProvider, bufferProvider, 10));

        // The innermost DependencyFactory over listenerProvider and the parent cache is wrapped
        // once more with the parent drmConfig before it joins the other inputs.
        this.ccProvider = sc.a_2.a(new ConfigurableProviderFactory(configProvider, stateProvider, parent.cache, cueProvider, sourceProvider, cacheProvider, listenerProvider, parent.playerConfig, sc.a_2.a(new DependencyFactory(sc.a_2.a(new DependencyFactory(listenerProvider, parent.cache, 9)), parent.drmConfig, 10))));

        this.switchingProvider = new SwitchingProvider(holder, 4);

        // Reads analyticsProvider, ccProvider and the switchingProvider field assigned just above,
        // so it must stay after all three.
        this.subtitleTrackProvider = sc.a_2.a(new StreamingFactory(parent.cache, analyticsProvider, ccProvider, this.switchingProvider, sc.a_2.a(new ServiceFactory(configProvider, stateProvider, parent.cache, sc.a_2.a(new DependencyFactory(parent.analyticsService, parent.cache, 12)), 11)), 4));

        this.eventCallback = new ModuleProvider(context, 0);

        this.presenterProvider = sc.a_2.a(SingletonFactories.PRESENTER);

        // PlaylistBase.INSTANCE is wrapped by sc.a_2.a before ProviderFactory receives it, the
        // same way listenerProvider and presenterProvider take their singletons.
        this.playlistBaseProvider = sc.a_2.a(new ProviderFactory(sc.a_2.a(PlaylistBase.INSTANCE), 4));
    }

    @Override
    public final SubcomponentBuilder scope() {
        // Each call creates a new SubcomponentBuilder holding 7, the parent and this component; no
        // builder is kept.
        return new SubcomponentBuilder(7, parent, self);
    }

    @Override
    public final SourceRegistry session() {
        // Casts whatever sourceRegistryProvider.get() yields; a value of another type throws
        // ClassCastException here.
        return (SourceRegistry) sourceRegistryProvider.get();
    }

    @Override
    public final PlaybackCore world() {
        // The cast throws ClassCastException if playerProvider yields anything other than a
        // PlaybackCore.
        return (PlaybackCore) playerProvider.get();
    }
}
