/*
 * Wires a player object graph by hand: the constructor turns each factory object into a stored
 * provider, feeding it module sources and providers built earlier. Because every factory takes its
 * inputs through its constructor, the assignment order is the dependency order, and Java's
 * definite-assignment rule stops a blank final field from being read by simple name before it is
 * set. Context slots come from a ContextHolder through IndexedProvider, one per index. The three
 * overrides read from this finished graph: a scope key, the registry from entryProvider and the
 * player from rootProvider.
 */
package app.player.di;

import app.collect.ComponentFactory;
import app.collect.ComponentFactory2;
import app.collect.ComponentProvider;
import app.collect.ComponentProviderByType;
import app.collect.ConfigurableProviderFactory;
import app.collect.DependencyFactory;
import app.collect.DefaultPlayer;
import app.collect.PlayerServiceFactory;
import app.collect.PlayerServiceProvider;
import app.collect.ServiceFactory;
import app.collect.ServiceFactory2;
import app.collect.SourceRegistry;
import app.collect.StreamingFactory;

import playback.PlaybackService;

import ads.ima.AdsComponentFactory;
import ads.ima.AdsProviderFactory;
import ads.ima.ImaAdsUtils;

import app.player.PlayerComponentProvider;

import player.factory.ProviderFactory;

import listener.ListenerFactory;

import scope.ScopeKey;

import context.ContextHolder;

import source.ContextSource;

import clock.DefaultClock;

import value.ValueProvider;

import provider.IndexedProvider;

import constants.SharedConstants;

import playlist.PlaylistBase;

import sc.a_2;
import sc.b_2;
import sc.e_2;

/**
 * Every provider is a public final field, so the graph is fixed once the constructor returns and
 * any caller can reach its intermediate providers as well as the three entry points.
 */
public final class AppComponent2 implements GameProvider {

    /**
     * Field initializers run before the constructor body, so self already points at this instance
     * when scope() or anything built in the constructor uses it.
     */
    public final AppComponent2 self = this;
    /**
     * The module supplies the external sources (names ending in Source plus applicationProvider,
     * baseProvider, monitorProvider and others). Its monitorProvider is a different object from
     * this class's own monitorProvider field.
     */
    public final AppModule module;
    public final b_2 contextProvider;
    public final e_2 scopeProvider;
    public final e_2 entryProvider;
    public final e_2 storeProvider;
    public final e_2 sessionProvider;
    public final e_2 serviceProvider;
    public final e_2 pathProvider;
    public final e_2 loaderProvider;
    public final e_2 resolverProvider;
    public final e_2 configProvider;
    public final e_2 clientProvider;
    public final e_2 bridgeProvider;
    public final e_2 pluginProvider;
    public final e_2 cacheProvider;
    public final e_2 dispatcherProvider;
    public final e_2 readerProvider;
    public final e_2 writerProvider;
    public final e_2 listenerProvider;
    public final e_2 clockProvider;
    public final e_2 queueProvider;
    public final e_2 workerProvider;
    public final e_2 monitorProvider;
    public final e_2 registryProvider;
    public final e_2 tokenProvider;
    public final e_2 authProvider;
    public final e_2 sinkProvider;
    public final e_2 routerProvider;
    public final e_2 observerProvider;
    public final e_2 filterProvider;
    public final e_2 mapperProvider;
    /**
     * The three IndexedProvider fields and the local holders are stored as built, not passed
     * through a_2.a as the factory-backed providers are.
     */
    public final IndexedProvider callbackHolder;
    public final e_2 handlerProvider;
    public final e_2 emitterProvider;
    public final e_2 exporterProvider;
    public final IndexedProvider hookHolder;
    public final e_2 bindingProvider;
    public final e_2 formatterProvider;
    public final e_2 validatorProvider;
    public final e_2 encoderProvider;
    public final e_2 decoderProvider;
    public final e_2 constantsProvider;
    public final e_2 archiveProvider;
    public final e_2 rootProvider;
    public final e_2 exchangeProvider;
    public final e_2 schedulerProvider;
    public final e_2 supervisorProvider;
    public final e_2 labelProvider;
    public final e_2 tagProvider;
    public final e_2 versionProvider;
    public final e_2 grantProvider;
    public final e_2 levelProvider;
    /**
     * This field shares its name with the constructor parameter. Inside the constructor the simple
     * name contextHolder means the parameter.
     */
    public final IndexedProvider contextHolder;
    public final e_2 timeoutProvider;
    public final e_2 limitProvider;

    public AppComponent2(AppModule appModule, ContextHolder contextHolder, ContextSource delegate) {
        this.module = appModule;
        // contextProvider is the only provider built through b_2 rather than a_2. It comes
        // straight from the delegate and is an input to both componentSource and rootProvider.
        this.contextProvider = b_2.a(delegate);
        // Locals such as componentSource are built only to feed later factories and are not kept
        // as fields.
        var componentSource = a_2.a(new ComponentFactory(module.applicationProvider, contextProvider, 1));
        // scopeProvider is the most widely shared input, so it is built before almost everything
        // else. The same factory class recurs with different trailing integers, as here with 4 and
        // below with 1, 11, 16 and others.
        this.scopeProvider = a_2.a(new DependencyFactory(module.dependencyProvider, componentSource, 4));
        this.entryProvider = a_2.a(new ServiceFactory(module.baseProvider, scopeProvider, contextProvider, module.applicationProvider, 2));
        this.storeProvider = a_2.a(new DependencyFactory(scopeProvider, entryProvider, 1));
        this.sessionProvider = a_2.a(new DependencyFactory(module.dependencyProvider, storeProvider, 11));
        var storeFactory = a_2.a(new ProviderFactory(storeProvider, 19));
        // serviceProvider mixes module sources with storeProvider, sessionProvider and the local
        // storeFactory, so all three must already exist at this point.
        this.serviceProvider = a_2.a(new ConfigurableProviderFactory(module.baseProvider, module.applicationProvider, storeProvider, module.routeProvider, sessionProvider, module.queryProvider, storeFactory, module.monitorProvider, module.pathProvider, 0));
        this.pathProvider = a_2.a(new ValueProvider(module.configSource, 7));
        this.loaderProvider = a_2.a(new ComponentProvider(scopeProvider, module.monitorProvider, module.archiveSource, pathProvider, module.applicationProvider, storeProvider, 5));
        // resolverProvider reaches storeProvider through two layers: a ValueProvider over
        // storeProvider, then a ProviderFactory over that value.
        var storeValue = a_2.a(new ValueProvider(storeProvider, 0));
        this.resolverProvider = a_2.a(new ProviderFactory(storeValue, 10));
        this.configProvider = a_2.a(new ProviderFactory(module.monitorProvider, 9));
        this.clientProvider = a_2.a(new ConfigurableProviderFactory(pathProvider, scopeProvider, module.baseProvider, module.handlerSource, module.monitorProvider, loaderProvider, resolverProvider, configProvider, storeProvider, 1));
        this.bridgeProvider = a_2.a(new ServiceFactory2(scopeProvider, storeProvider, module.monitorProvider, 14));
        this.pluginProvider = a_2.a(new ServiceFactory(pathProvider, scopeProvider, module.applicationProvider, module.baseProvider, 8));
        this.cacheProvider = a_2.a(new ServiceFactory2(scopeProvider, storeProvider, clientProvider, 1));
        var scopeValue = a_2.a(new ProviderFactory(scopeProvider, 11));
        var componentByType = a_2.a(new ComponentProviderByType(pathProvider, scopeProvider, module.baseProvider, module.handlerSource, module.monitorProvider, storeProvider, cacheProvider, scopeValue, 0));
        this.dispatcherProvider = a_2.a(new DependencyFactory(componentByType, clientProvider, 16));
        this.readerProvider = a_2.a(new ServiceFactory2(scopeProvider, module.baseProvider, module.monitorProvider, 3));
        this.writerProvider = a_2.a(new PlayerServiceProvider(module.baseProvider, module.rootSource, storeProvider, module.handlerSource, module.monitorProvider, module.routeProvider, module.scopeSource, 1));
        this.listenerProvider = a_2.a(new ComponentProvider(module.baseProvider, storeProvider, module.handlerSource, module.monitorProvider, module.routeProvider, module.scopeSource, 9));
        // Shared static instances (DefaultClock.INSTANCE here, and later ImaAdsUtils.AD_EMPTY,
        // SharedConstants.INSTANCE and PlaylistBase.INSTANCE) go through a_2.a just like newly
        // built factories.
        this.clockProvider = a_2.a(DefaultClock.INSTANCE);
        var playbackService = a_2.a(new PlaybackService(module.applicationProvider, 1));
        var playbackValue = a_2.a(new ProviderFactory(playbackService, 17));
        // The queue chain runs PlaybackService, then ProviderFactory with 17, then ProviderFactory
        // with 25. queueService then combines queueProvider with pathProvider and clockProvider.
        this.queueProvider = a_2.a(new ProviderFactory(playbackValue, 25));
        var queueService = a_2.a(new ServiceFactory2(pathProvider, queueProvider, clockProvider, 19));
        // SwitchingProvider gets this component while later fields are still unassigned, and it is
        // passed to workerProvider without going through a_2.a.
        var switchingProvider = new SwitchingProvider(this, 1);
        this.workerProvider = a_2.a(new PlayerServiceProvider(module.baseProvider, module.applicationProvider, module.callbackSource, clockProvider, queueService, switchingProvider, module.hookSource));
        // This class's own monitorProvider depends on workerProvider, so every factory above that
        // needs a monitor uses module.monitorProvider instead.
        this.monitorProvider = a_2.a(new ServiceFactory2(pathProvider, scopeProvider, workerProvider, 16));
        this.registryProvider = a_2.a(new DependencyFactory(module.clockSource, module.archiveSource, 7));
        var tokenComponent = a_2.a(new ComponentFactory2(pathProvider, module.monitorProvider, module.baseProvider, storeProvider, configProvider, 0));
        this.tokenProvider = a_2.a(new ComponentFactory2(storeProvider, module.loaderSource, module.monitorProvider, tokenComponent, module.exchangeSource, 1));
        this.authProvider = a_2.a(new PlayerComponentProvider(module.applicationProvider, module.dependencyProvider, module.exchangeSource, storeProvider, module.workerSource, 0));
        this.sinkProvider = a_2.a(new ProviderFactory(clientProvider, 29));
        var routerComponent = a_2.a(new ComponentFactory2(module.baseProvider, storeProvider, module.sinkSource, module.observerSource, module.routerSource, 2));
        // routerProvider has the widest set of inputs among the mid-graph providers. It receives
        // both this class's monitorProvider and module.monitorProvider, so neither may be swapped
        // for the other without changing what it gets.
        this.routerProvider = a_2.a(new StreamingFactory(scopeProvider, module.baseProvider, module.handlerSource, clientProvider, bridgeProvider, pluginProvider, dispatcherProvider, readerProvider, writerProvider, listenerProvider, workerProvider, monitorProvider, registryProvider, tokenProvider, authProvider, sinkProvider, routerComponent, module.observerSource, module.routeProvider, module.monitorProvider));
        this.observerProvider = a_2.a(new ListenerFactory(pathProvider, scopeProvider, module.baseProvider, module.clientSource, module.handlerSource, module.schedulerSource, module.bridgeSource, module.archiveSource));
        this.filterProvider = a_2.a(new ServiceFactory(scopeProvider, module.monitorProvider, module.baseProvider, storeProvider, 13));
        this.mapperProvider = a_2.a(new ServiceFactory2(scopeProvider, module.baseProvider, module.monitorProvider, 0));
        // Indices 0 through 7 of the context holder are each read once: 2 here, 3 for
        // handlerProvider, 7 for hookHolder, 4, 1, 6 and 5 for rootProvider, and 0 for the
        // contextHolder field.
        this.callbackHolder = new IndexedProvider(contextHolder, 2);
        var handlerHolder = new IndexedProvider(contextHolder, 3);
        this.handlerProvider = a_2.a(new ServiceFactory(pathProvider, scopeProvider, bridgeProvider, handlerHolder, 9));
        this.emitterProvider = a_2.a(new ComponentProvider(pathProvider, scopeProvider, module.baseProvider, dispatcherProvider, callbackHolder, handlerProvider, 0));
        this.exporterProvider = a_2.a(new ComponentProvider(pathProvider, scopeProvider, module.baseProvider, storeProvider, module.monitorProvider, handlerProvider, 4));
        this.hookHolder = new IndexedProvider(contextHolder, 7);
        // bindingProvider is one of the few consumers of entryProvider and serviceProvider
        // directly. It also takes hookHolder, so hookHolder has to be assigned on the line before.
        this.bindingProvider = a_2.a(new ComponentProviderByType(scopeProvider, entryProvider, storeProvider, module.baseProvider, serviceProvider, hookHolder, dispatcherProvider, callbackHolder, 3));
        this.formatterProvider = a_2.a(new DependencyFactory(storeProvider, module.cacheSource, 20));
        this.validatorProvider = a_2.a(new ServiceFactory2(pathProvider, scopeProvider, module.writerSource, 26));
        this.encoderProvider = a_2.a(new ComponentProvider(pathProvider, scopeProvider, module.baseProvider, storeProvider, module.monitorProvider, module.clockSource, 2));
        this.decoderProvider = a_2.a(new ServiceFactory2(scopeProvider, storeProvider, module.monitorProvider, 11));
        this.constantsProvider = a_2.a(new ComponentFactory2(pathProvider, scopeProvider, storeProvider, module.baseProvider, module.monitorProvider, 9));
        this.archiveProvider = a_2.a(new ServiceFactory2(scopeProvider, pathProvider, readerProvider, 4));
        var cacheComponent = a_2.a(new ComponentFactory(cacheProvider, module.applicationProvider, 0));
        var sessionComponent = a_2.a(new PlayerServiceProvider(scopeProvider, storeProvider, pathProvider, cacheProvider, loaderProvider, clientProvider, cacheComponent, 0));
        // These four holders are created just before rootProvider and are passed to it in the
        // order 4, 1, 6, 5, not in index order.
        var holder4 = new IndexedProvider(contextHolder, 4);
        var holder1 = new IndexedProvider(contextHolder, 1);
        var holder6 = new IndexedProvider(contextHolder, 6);
        var holder5 = new IndexedProvider(contextHolder, 5);
        // rootProvider gathers most of the graph built so far, including the local
        // sessionComponent. Every field it reads must be assigned above this line, and world()
        // returns its value.
        this.rootProvider = a_2.a(new PlayerServiceFactory(contextProvider, scopeProvider, module.baseProvider, entryProvider, storeProvider, serviceProvider, routerProvider, observerProvider, filterProvider, mapperProvider, emitterProvider, exporterProvider, bindingProvider, formatterProvider, validatorProvider, encoderProvider, decoderProvider, constantsProvider, archiveProvider, handlerProvider, sessionComponent, module.formatterSource, hookHolder, holder4, holder1, holder6, holder5));
        this.exchangeProvider = a_2.a(new ListenerFactory(module.baseProvider, clientProvider, bridgeProvider, scopeProvider, pathProvider, dispatcherProvider, module.scopeSource, module.applicationProvider));
        this.schedulerProvider = a_2.a(new ServiceFactory(scopeProvider, module.baseProvider, bridgeProvider, dispatcherProvider, 10));
        var clockDependency = a_2.a(new DependencyFactory(clockProvider, module.baseProvider, 9));
        var queueDependency = a_2.a(new DependencyFactory(clockDependency, module.queueSource, 10));
        this.supervisorProvider = a_2.a(new ConfigurableProviderFactory(pathProvider, clientProvider, module.baseProvider, schedulerProvider, scopeProvider, queueProvider, clockProvider, module.applicationProvider, queueDependency));
        this.labelProvider = a_2.a(new ProviderFactory(pathProvider, 20));
        this.tagProvider = a_2.a(new ServiceFactory2(pathProvider, module.baseProvider, labelProvider, 21));
        // versionProvider wraps the ads constant ImaAdsUtils.AD_EMPTY, and grantProvider below
        // takes it together with labelProvider, tagProvider and adsProvider.
        this.versionProvider = a_2.a(ImaAdsUtils.AD_EMPTY);
        var adsProvider = a_2.a(new AdsProviderFactory(scopeProvider, pathProvider, module.applicationProvider));
        this.grantProvider = a_2.a(new AdsComponentFactory(module.exporterSource, pathProvider, scopeProvider, module.baseProvider, module.loaderSource, module.applicationProvider, module.emitterSource, clientProvider, bridgeProvider, dispatcherProvider, module.callbackSource, labelProvider, tagProvider, versionProvider, adsProvider, module.hookSource));
        var supervisorDependency = a_2.a(new DependencyFactory(module.supervisorSource, module.baseProvider, 12));
        var supervisorService = a_2.a(new ServiceFactory(pathProvider, clientProvider, module.baseProvider, supervisorDependency, 11));
        // levelProvider joins two branches: exchangeProvider and supervisorProvider from the
        // scheduler side, and grantProvider from the ads side, plus supervisorService.
        this.levelProvider = a_2.a(new ComponentFactory2(module.baseProvider, exchangeProvider, supervisorProvider, grantProvider, supervisorService, 4));
        // Here the argument is the constructor parameter, which shadows the field. The field ends
        // up as the slot-0 view of the holder, not the holder itself.
        this.contextHolder = new IndexedProvider(contextHolder, 0);
        this.timeoutProvider = a_2.a(SharedConstants.INSTANCE);
        var playlistProvider = a_2.a(PlaylistBase.INSTANCE);
        // limitProvider is one ProviderFactory layer over PlaylistBase.INSTANCE, with trailing
        // integer 4.
        this.limitProvider = a_2.a(new ProviderFactory(playlistProvider, 4));
    }

    @Override
    public final ScopeKey scope() {
        // A new ScopeKey is built on every call from the constant 6, the module and self. Two
        // calls therefore give two distinct objects.
        return new ScopeKey(6, module, self);
    }

    @Override
    public final SourceRegistry session() {
        // The result of entryProvider.get() is cast at run time. A value that is not a
        // SourceRegistry raises ClassCastException here rather than at construction.
        return (SourceRegistry) entryProvider.get();
    }

    @Override
    public final DefaultPlayer world() {
        // The same unchecked cast applies to rootProvider.get(), which must yield a DefaultPlayer.
        return (DefaultPlayer) rootProvider.get();
    }

}
