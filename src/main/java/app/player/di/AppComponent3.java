/*
 * Builds the app-wide provider graph from the Android Context, PlayerConfig, SourceOptions,
 * PlaybackSettings and three ModuleHolders. Each sc.e_2 field is made by a factory over fields
 * assigned earlier, so the constructor order is the dependency order. PlaybackComponent reads many
 * of these fields through its parent field, for example timer, cache, sourceLoader and
 * playerConfig. getPlayer() casts playerProvider.get() to InternalPlayer, and factory() returns a
 * new TaggedDelegate over this component as the PlaybackComponentFactory.
 */
package app.player.di;

import app.collect.DependencyFactory;
import app.collect.ServiceFactory;
import app.collect.ServiceFactory2;
import collect.SourceOptions;
import app.collect.StreamingFactory;

import services.ClockFactory;
import services.PlaybackService;

import factory.KeyStoreFactory;
import player.factory.ProviderFactory;

import analytics.AnalyticsFactory;

import assembly.PlayerFactory;

import bindings.LocaleFactory;

import app.player2.TaggedDelegate;

import external.ModuleHolder;

import handlers.HandlerFactory;

import internal.InternalPlayer;

import loading.SourceLoaderFactory;

import modules.ModuleBinding;
import modules.ModuleFactory;
import modules.ModuleSingletons;

import observers.LifecycleFactory;

import providers.IndexedProviderFactory;

import scheduling.SchedulerFactory;

import singletons.SingletonFactories;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;

import sources.SourceProviderFactory;

import settings.CookieFactory;
import settings.PlaybackSettings;

public final class AppComponent3 implements AppComponentScope {

    /**
     * Alias of this, passed to TaggedDelegate in factory().
     */
    public final AppComponent3 self = this;

    // ── Instance fields (Provider<T> graph) ────────────────────────────────

    public final sc.b_2 playerConfig;

    public final sc.b_2 appContext;

    public final sc.e_2 networkClient;

    public final sc.e_2 cache;

    public final sc.e_2 clock;

    public final sc.e_2 timer;

    public final sc.e_2 sessionConfig;

    public final sc.e_2 prefs;

    public final sc.e_2 storage;

    public final sc.e_2 rootFactory;

    public final sc.e_2 gateway;

    public final sc.b_2 sourceConfig;

    public final sc.e_2 requestBuilder;

    public final sc.e_2 analytics;

    public final sc.e_2 logger;

    public final sc.e_2 appSettings;

    public final sc.e_2 networkConfig;

    public final sc.e_2 cookies;

    public final sc.e_2 keyStore;

    public final sc.e_2 licenseService;

    public final sc.e_2 drmConfig;

    public final sc.e_2 localeProvider;

    public final sc.e_2 sourceLoader;

    public final sc.e_2 scheduler;

    public final sc.e_2 sessionManager;

    public final sc.e_2 lifecycle;

    public final sc.e_2 bundleProvider;

    public final sc.e_2 cacheProvider;

    public final sc.e_2 repository;

    public final sc.e_2 pool;

    public final sc.e_2 factory;

    public final sc.e_2 buffer;

    public final sc.e_2 mediaProvider;

    public final sc.e_2 adsProvider;

    public final sc.e_2 adsLoader2;

    public final sc.e_2 adsLoader3;

    public final sc.e_2 adsCache;

    public final sc.e_2 adsRoot;

    public final sc.e_2 extensionProvider;

    public final sc.e_2 playerProvider;

    public final sc.e_2 clockProvider;

    public final sc.e_2 pendingRequests;

    public final sc.e_2 preferenceStore;

    public final sc.e_2 playbackService;

    public final sc.e_2 analyticsService;

    public final sc.e_2 httpRequests;

    public final sc.e_2 playerBinding;

    /**
     * Two parameters share names with fields: lifecycle and sourceConfig. An unqualified lifecycle
     * below means the ModuleHolder argument, while this.lifecycle is the sc.e_2 built from
     * LifecycleFactory. Keep each this. prefix where it appears, or the other object gets passed.
     */
    public AppComponent3(ModuleHolder core, ModuleHolder lifecycle, ModuleHolder audio, Context context, PlayerConfig config, SourceOptions sourceConfig, PlaybackSettings playbackSettings) {

        this.playerConfig = sc.b_2.a(config);

        this.appContext = sc.b_2.a(context);

        // The core holder is used twice here: an inner ModuleFactory over appContext with 2, then
        // an outer one with 1 over that result. cache on the next line is built from
        // networkClient.
        this.networkClient = sc.a_2.a(new ModuleFactory(core, sc.a_2.a(new ModuleFactory(core, appContext, 2)), 1));

        this.cache = sc.a_2.a(new IndexedProviderFactory(networkClient, 4));

        this.clock = sc.a_2.a(ClockFactory.INSTANCE);

        // Combines the clock singleton with a ProviderFactory over playerConfig. The child
        // component reads it as parent.timer for sourceProvider, handlerProvider and adProvider.
        this.timer = sc.a_2.a(new DependencyFactory(clock, sc.a_2.a(new ProviderFactory(playerConfig, 26)), 5));

        this.sessionConfig = sc.a_2.a(new DependencyFactory(appContext, playerConfig, 0));

        this.prefs = sc.a_2.a(new ProviderFactory(sc.a_2.a(new ProviderFactory(appContext, 23)), 22));

        this.storage = sc.a_2.a(new DependencyFactory(prefs, cache, 13));

        this.rootFactory = sc.a_2.a(ModuleSingletons.ROOT);

        this.gateway = sc.a_2.a(new ProviderFactory(rootFactory, 27));

        // Built from the SourceOptions argument; analytics below writes this.sourceConfig so that
        // it gets the field rather than the parameter of the same name.
        this.sourceConfig = sc.b_2.a(sourceConfig);

        this.requestBuilder = sc.a_2.a(new ProviderFactory(gateway, 2));

        this.analytics = sc.a_2.a(new AnalyticsFactory(gateway, cache, this.sourceConfig, sessionConfig, storage, requestBuilder));

        this.logger = sc.a_2.a(new IndexedProviderFactory(timer, 1));

        this.appSettings = sc.a_2.a(new ProviderFactory(playerConfig, 18));

        this.networkConfig = sc.a_2.a(new ServiceFactory2(appContext, appSettings, playerConfig, 20));

        this.cookies = sc.a_2.a(CookieFactory.INSTANCE);

        this.keyStore = sc.a_2.a(new ProviderFactory(sc.a_2.a(KeyStoreFactory.INSTANCE), 0));

        this.licenseService = sc.a_2.a(new SourceProviderFactory(gateway, keyStore, storage, 7));

        this.drmConfig = sc.a_2.a(new DependencyFactory(appContext, playerConfig, 18));

        this.localeProvider = sc.a_2.a(LocaleFactory.INSTANCE);

        // Needs eleven earlier values, including keyStore, licenseService, drmConfig and
        // localeProvider, and it wraps playbackSettings inline instead of storing it as a field.
        this.sourceLoader = sc.a_2.a(new SourceLoaderFactory(appContext, timer, gateway, cache, networkConfig, cookies, keyStore, licenseService, drmConfig, localeProvider, sc.b_2.a(playbackSettings), 1));

        this.scheduler = sc.a_2.a(new ServiceFactory2(cache, sessionConfig, sc.a_2.a(SchedulerFactory.INSTANCE), 15));

        this.sessionManager = sc.a_2.a(new ServiceFactory(gateway, timer, cache, sourceLoader, 0));

        this.lifecycle = sc.a_2.a(LifecycleFactory.INSTANCE);

        this.bundleProvider = sc.a_2.a(new DependencyFactory(appContext, cache, 3));

        this.cacheProvider = sc.a_2.a(new ProviderFactory(sc.a_2.a(ModuleSingletons.CACHE), 3));

        this.repository = sc.a_2.a(new ServiceFactory2(cache, bundleProvider, cacheProvider, 7));

        this.pool = sc.a_2.a(new IndexedProviderFactory(cache, 3));

        this.factory = sc.a_2.a(new ProviderFactory(cache, 28));

        this.buffer = sc.a_2.a(ModuleSingletons.BUFFER);

        this.mediaProvider = sc.a_2.a(new ServiceFactory(appContext, playerConfig, timer, sc.a_2.a(new ProviderFactory(cache, 15))));

        // The unqualified lifecycle here is the ModuleHolder parameter, not the field assigned a
        // few lines above.
        this.adsProvider = sc.a_2.a(new SwitchingProvider(lifecycle, 7));

        // The audio holder is read through three ModuleBindings numbered 2, 1 and 0; adsLoader3
        // also feeds the child component's playerProvider.
        this.adsLoader2 = sc.a_2.a(new ModuleBinding(audio, 2));

        this.adsLoader3 = sc.a_2.a(new ModuleBinding(audio, 1));

        this.adsCache = sc.a_2.a(new ModuleBinding(audio, 0));

        // Takes this.lifecycle (the field) and a HandlerFactory singleton that is not kept as a
        // field.
        this.adsRoot = sc.a_2.a(new StreamingFactory(this.lifecycle, appContext, sessionConfig, cache, sc.a_2.a(HandlerFactory.INSTANCE), 7));

        this.extensionProvider = sc.a_2.a(SingletonFactories.EXTENSION);

        // Local only; playerProvider holds it and nothing else does.
        sc.e_2 playerDependencies = sc.a_2.a(new StreamingFactory(gateway, cache, adsRoot, sourceLoader, extensionProvider, 8));

        // Backs getPlayer(). Fields assigned after this line, from clockProvider down, are not
        // among its twenty-three inputs.
        this.playerProvider = sc.a_2.a(new PlayerFactory(playerConfig, networkClient, cache, timer, sessionConfig, storage, analytics, logger, sourceLoader, scheduler, sessionManager, this.lifecycle, repository, pool, factory, buffer, mediaProvider, adsProvider, adsLoader2, adsLoader3, adsCache, playerDependencies, rootFactory));

        this.clockProvider = sc.a_2.a(SingletonFactories.CLOCK);

        this.pendingRequests = sc.a_2.a(new IndexedProviderFactory(appContext, 9));

        this.preferenceStore = sc.a_2.a(new ProviderFactory(prefs, 1));

        // Built directly from core and appContext with no trailing integer; the child reads it as
        // parent.playbackService.
        this.playbackService = sc.a_2.a(new PlaybackService(core, appContext));

        this.analyticsService = sc.a_2.a(new ServiceFactory2(appContext, playerConfig, drmConfig, 22));

        this.httpRequests = sc.a_2.a(new ModuleFactory(core, appContext, 0));

        this.playerBinding = sc.a_2.a(new ProviderFactory(scheduler, 12));

    }

    @Override
    public final PlaybackComponentFactory factory() {
        // Every call returns a new TaggedDelegate holding this component and 12.
        return new TaggedDelegate(self, 12);
    }

    @Override
    public final InternalPlayer getPlayer() {
        // The cast throws ClassCastException if playerProvider yields anything other than an
        // InternalPlayer.
        return (InternalPlayer) playerProvider.get();
    }
}
