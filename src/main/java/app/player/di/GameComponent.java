/*
 * Assembles a fixed dependency graph for a game session. The constructor turns an AppModule, a
 * parent ScopeHolder and a ContextHolder into about sixty providers. Each provider is built from
 * module providers or from providers created earlier in the same constructor. Most are wrapped by
 * ProviderHelper.of, but config uses ProviderWrapper.of and logger stays a bare SwitchingProvider.
 * Wiring only creates factories; values are requested later through get(). The three GameProvider
 * methods are the only exits: scope() hands the module and this component to a new
 * ComponentBuilder, while session() and world() pull from clock and navigation and cast the
 * results.
 */
package app.player.di;

import app.collect.AggregateFactory;
import app.collect.ComponentFactory2;
import app.collect.ComponentProvider;
import app.collect.ComponentProviderByType;
import app.collect.CompositeFactory;
import app.collect.ConfigurableProviderFactory;
import app.collect.DefaultPlayer;
import app.collect.DependencyFactory;
import app.collect.PlayerFactory;
import app.collect.PlayerServiceProvider;
import app.collect.ScopeFactory;
import app.collect.ServiceFactory;
import app.collect.ServiceFactory2;
import app.collect.ServiceHandle;
import builder.ComponentBuilder;
import context.ContextProvider;
import defaults.DefaultProvider;
import dialog.DialogFactory;
import drm.DrmSessionFactory;
import haptic.HapticsProvider;
import holder.ContextHolder;
import inject.Provider2;
import inject.ProviderHelper;
import inject.ProviderWrapper;
import playback.PlaybackService;
import player.factory.ProviderFactory;
import provider.NullProvider;
import router.RouterFactory;
import scope.ScopeHolder;
import subtitle.SubtitleFactory;
import thread.ThreadProvider;

/**
 * Every field is public and final and is assigned exactly once, in the constructor, so the graph
 * cannot be rewired after construction.
 */
public final class GameComponent implements GameProvider {

    /**
     * Holds this same instance so scope() can pass the component on to ComponentBuilder.
     */
    public final GameComponent self;

    /**
     * Supplies every module-level provider mixed into the graph, such as coreProvider, appWrapper
     * and eventProvider.
     */
    public final AppModule module;

    /**
     * The only use of configProviderParam; it is read by the ScopeFactory nested in renderer, by
     * clock and by navigation.
     */
    public final ProviderWrapper config;

    /**
     * Root of most chains: clock, assets and most later providers take it as an argument.
     */
    public final Provider2 renderer;

    /**
     * Backs session(), which casts whatever this provider yields to ServiceHandle.
     */
    public final Provider2 clock;

    public final Provider2 assets;

    public final Provider2 input;

    public final Provider2 physics;

    public final Provider2 camera;

    public final Provider2 collider;

    public final Provider2 scene;

    public final Provider2 world;

    public final Provider2 audio;

    public final Provider2 network;

    public final Provider2 ui;

    public final Provider2 score;

    public final Provider2 timer;

    public final Provider2 inventory;

    public final Provider2 quests;

    public final Provider2 sprites;

    /**
     * Always the shared NullProvider.INSTANCE wrapped once, so hud, the ServiceFactory2 nested in
     * hud, shop and shop's nested DependencyFactory all receive this same wrapper.
     */
    public final Provider2 tiles;

    public final Provider2 entities;

    public final Provider2 hud;

    public final Provider2 events;

    public final Provider2 sound;

    public final Provider2 loot;

    public final Provider2 dialogs;

    public final Provider2 menu;

    public final Provider2 chat;

    public final Provider2 lobby;

    public final Provider2 matchmaker;

    public final Provider2 rules;

    public final Provider2 ranking;

    public final Provider2 profiles;

    public final Provider2 levels;

    public final Provider2 replay;

    public final Provider2 achievements;

    public final Provider2 rewards;

    public final Provider2 stats;

    public final Provider2 telemetry;

    public final Provider2 notifications;

    public final Provider2 settings;

    public final Provider2 pathing;

    public final Provider2 animations;

    public final Provider2 effects;

    public final Provider2 particles;

    public final Provider2 weather;

    public final Provider2 lighting;

    public final Provider2 sessions;

    public final Provider2 missions;

    public final Provider2 trade;

    public final Provider2 crafting;

    public final Provider2 banners;

    public final Provider2 mail;

    public final Provider2 social;

    public final Provider2 tutorial;

    public final Provider2 toolbar;

    public final Provider2 inbox;

    public final Provider2 wallet;

    public final Provider2 combat;

    /**
     * Backs world() and depends on more fields than any other provider, so it is assigned near the
     * end.
     */
    public final Provider2 navigation;

    public final Provider2 dialogue;

    public final Provider2 store;

    public final Provider2 shop;

    /**
     * Built straight from parentScopeParam without ProviderHelper.of; it is the only field tied to
     * the parent scope, and pause consumes it.
     */
    public final SwitchingProvider logger;

    public final Provider2 pause;

    public final Provider2 fonts;

    public final Provider2 haptics;

  /**
   * Wiring order matters. Providers name earlier fields by simple name, and Java rejects reading a
   * blank final field before it is assigned. Moving a line above any of its dependencies therefore
   * fails to compile.
   */
  public GameComponent(AppModule appModuleParam, ScopeHolder parentScopeParam,
      ContextHolder configProviderParam) {

    this.self = this;
    this.module = appModuleParam;
    // The externally supplied ContextHolder goes through ProviderWrapper.of rather than
    // ProviderHelper.of, unlike the other fields.
    this.config = ProviderWrapper.of(configProviderParam);
    // The ScopeFactory built inline here is reachable only through renderer. Inline
    // ProviderHelper.of calls throughout create private providers that no field exposes. The
    // trailing integer in each factory call is passed through unchanged.
    this.renderer = ProviderHelper.of(new DependencyFactory(module.loaderProvider, ProviderHelper.of(new ScopeFactory(module.appWrapper, config, 1)), 4));
    // clock needs renderer and config, assets needs renderer and clock, and input needs assets, so
    // these lines must keep this order.
    this.clock = ProviderHelper.of(new ServiceFactory(module.coreProvider, renderer, config, module.appWrapper, 2));
    this.assets = ProviderHelper.of(new DependencyFactory(renderer, clock, 1));
    this.input = ProviderHelper.of(new DependencyFactory(module.loaderProvider, assets, 11));
    // The same factory class builds different fields from different arguments; ProviderFactory
    // gets assets with 19 here and a ThreadProvider with 10 for scene. Its class alone does not
    // identify which dependency it supplies.
    this.physics = ProviderHelper.of(new ConfigurableProviderFactory(module.coreProvider, module.appWrapper, assets, module.streamProvider, input, module.cacheProvider, ProviderHelper.of(new ProviderFactory(assets, 19)), module.eventProvider, module.timerProvider, 0));
    this.camera = ProviderHelper.of(new ThreadProvider(module.sceneProvider, 7));
    this.collider = ProviderHelper.of(new ComponentProvider(renderer, module.eventProvider, module.rulesProvider, camera, module.appWrapper, assets, 5));
    this.scene = ProviderHelper.of(new ProviderFactory(ProviderHelper.of(new ThreadProvider(assets, 0)), 10));
    this.world = ProviderHelper.of(new ProviderFactory(module.eventProvider, 9));
    // Takes camera, collider, scene and world, so it must follow all four.
    this.audio = ProviderHelper.of(new ConfigurableProviderFactory(camera, renderer, module.coreProvider, module.handlerProvider, module.eventProvider, collider, scene, world, assets, 1));
    this.network = ProviderHelper.of(new ServiceFactory2(renderer, assets, module.eventProvider, 14));
    this.ui = ProviderHelper.of(new ServiceFactory(camera, renderer, module.appWrapper, module.coreProvider, 8));
    this.score = ProviderHelper.of(new ServiceFactory2(renderer, assets, audio, 1));
    // The inline ComponentProviderByType consumes score, which itself needs audio, so timer has to
    // come after both.
    this.timer = ProviderHelper.of(new DependencyFactory(ProviderHelper.of(new ComponentProviderByType(camera, renderer, module.coreProvider, module.handlerProvider, module.eventProvider, assets, score, ProviderHelper.of(new ProviderFactory(renderer, 11)), 0)), audio, 16));
    this.inventory = ProviderHelper.of(new ServiceFactory2(renderer, module.coreProvider, module.eventProvider, 3));
    this.quests = ProviderHelper.of(new PlayerServiceProvider(module.coreProvider, module.settingsProvider, assets, module.handlerProvider, module.eventProvider, module.streamProvider, module.dataProvider, 1));
    this.sprites = ProviderHelper.of(new ComponentProvider(module.coreProvider, assets, module.handlerProvider, module.eventProvider, module.streamProvider, module.dataProvider, 9));
    this.tiles = ProviderHelper.of(NullProvider.INSTANCE);
    // Three levels of nesting: a PlaybackService provider inside two ProviderFactory layers with
    // 17 and 25. Neither inner layer is kept in a field.
    this.entities = ProviderHelper.of(new ProviderFactory(ProviderHelper.of(new ProviderFactory(ProviderHelper.of(new PlaybackService(module.appWrapper, 1)), 17)), 25));
    // new SwitchingProvider(this, 3) receives the component while it is still being built. Every
    // field from events onward is still null at this point, so any field read through it before
    // the constructor returns would be null.
    this.hud = ProviderHelper.of(new PlayerServiceProvider(module.coreProvider, module.appWrapper, module.gameProvider, tiles, ProviderHelper.of(new ServiceFactory2(camera, entities, tiles, 19)), new SwitchingProvider(this, 3), module.inputProvider));
    this.events = ProviderHelper.of(new ServiceFactory2(camera, renderer, hud, 16));
    this.sound = ProviderHelper.of(new DependencyFactory(module.uiProvider, module.rulesProvider, 7));
    this.loot = ProviderHelper.of(new ComponentFactory2(assets, module.jobProvider, module.eventProvider, ProviderHelper.of(new ComponentFactory2(camera, module.eventProvider, module.coreProvider, assets, world, 0)), module.tokenProvider, 1));
    this.dialogs = ProviderHelper.of(new DialogFactory(module.appWrapper, module.loaderProvider, module.tokenProvider, assets, module.windowProvider, 0));
    this.menu = ProviderHelper.of(new ProviderFactory(audio, 29));
    // Aggregates most earlier providers, from audio through menu, plus a private
    // ComponentFactory2. Any new dependency for chat must be assigned above it.
    this.chat = ProviderHelper.of(new AggregateFactory(renderer, module.coreProvider, module.handlerProvider, audio, network, ui, timer, inventory, quests, sprites, hud, events, sound, loot, dialogs, menu, ProviderHelper.of(new ComponentFactory2(module.coreProvider, assets, module.batchProvider, module.drawProvider, module.clipProvider, 2)), module.drawProvider, module.streamProvider, module.eventProvider));
    this.lobby = ProviderHelper.of(new RouterFactory(camera, renderer, module.coreProvider, module.wrapperProvider, module.handlerProvider, module.usageProvider, module.networkProvider, module.rulesProvider));
    this.matchmaker = ProviderHelper.of(new ServiceFactory(renderer, module.eventProvider, module.coreProvider, assets, 13));
    this.rules = ProviderHelper.of(new ServiceFactory2(renderer, module.coreProvider, module.eventProvider, 0));
    this.ranking = ProviderHelper.of(new SubtitleFactory(module.jsonProvider, camera, module.coreProvider, 1));
    this.profiles = ProviderHelper.of(new ServiceFactory(module.keyProvider, assets, module.loaderProvider, camera, 14));
    // Depends on ranking and profiles, which is why those two are assigned immediately before it.
    this.levels = ProviderHelper.of(new DrmSessionFactory(module.appWrapper, module.jsonProvider, assets, module.keyProvider, ranking, profiles));
    this.replay = ProviderHelper.of(new DependencyFactory(module.coreProvider, matchmaker, 27));
    // The inline DependencyFactory combines profiles and replay, so achievements must follow both.
    this.achievements = ProviderHelper.of(new ComponentFactory2(module.keyProvider, ProviderHelper.of(new DependencyFactory(profiles, replay, 26)), module.notifyProvider, module.coreProvider, module.dataProvider, 10));
    // rewards feeds telemetry, settings, mail, social, tutorial, toolbar, combat and inbox, so it
    // must precede all of them.
    this.rewards = ProviderHelper.of(new ComponentProvider(module.keyProvider, module.dataProvider, module.coreProvider, assets, achievements, profiles, 8));
    this.stats = ProviderHelper.of(new ComponentProviderByType(renderer, assets, levels, module.keyProvider, rewards, module.dataProvider, module.coreProvider, module.handlerProvider, 1));
    this.telemetry = ProviderHelper.of(new ServiceFactory2(rewards, module.coreProvider, module.handlerProvider, 13));
    this.notifications = ProviderHelper.of(new DependencyFactory(stats, telemetry, 17));
    this.settings = ProviderHelper.of(new ProviderFactory(rewards, 8));
    this.pathing = ProviderHelper.of(new ServiceFactory(camera, renderer, network, settings, 9));
    this.animations = ProviderHelper.of(new ComponentProvider(camera, renderer, module.coreProvider, timer, notifications, pathing, 0));
    this.effects = ProviderHelper.of(new ComponentProvider(camera, renderer, module.coreProvider, assets, module.eventProvider, pathing, 4));
    this.particles = ProviderHelper.of(new ComponentProviderByType(renderer, clock, assets, module.coreProvider, physics, levels, timer, notifications, 3));
    this.weather = ProviderHelper.of(new DependencyFactory(assets, module.pathProvider, 20));
    this.lighting = ProviderHelper.of(new ServiceFactory2(camera, renderer, module.sessionProvider, 26));
    this.sessions = ProviderHelper.of(new ComponentProvider(camera, renderer, module.coreProvider, assets, module.eventProvider, module.uiProvider, 2));
    this.missions = ProviderHelper.of(new ServiceFactory2(renderer, assets, module.eventProvider, 11));
    this.trade = ProviderHelper.of(new ComponentFactory2(camera, renderer, assets, module.coreProvider, module.eventProvider, 9));
    this.crafting = ProviderHelper.of(new ServiceFactory2(renderer, camera, inventory, 4));
    this.banners = ProviderHelper.of(new PlayerServiceProvider(renderer, assets, camera, score, collider, audio, ProviderHelper.of(new ScopeFactory(score, module.appWrapper, 0)), 0));
    this.mail = ProviderHelper.of(new ServiceFactory2(rewards, module.coreProvider, assets, 10));
    this.social = ProviderHelper.of(new SubtitleFactory(rewards, module.coreProvider, assets, 9));
    // tutorial and toolbar get identical provider arguments and differ only in the trailing
    // integer, 25 versus 24, so they are separate providers.
    this.tutorial = ProviderHelper.of(new DependencyFactory(renderer, rewards, 25));
    this.toolbar = ProviderHelper.of(new DependencyFactory(renderer, rewards, 24));
    // DefaultProvider.INSTANCE is wrapped anew here for inbox alone, unlike tiles, whose single
    // wrapper is shared.
    this.inbox = ProviderHelper.of(new CompositeFactory(renderer, module.keyProvider, rewards, module.coreProvider, module.handlerProvider, telemetry, settings, notifications, mail, social, tutorial, toolbar, menu, ProviderHelper.of(DefaultProvider.INSTANCE), replay, profiles, achievements));
    // Needs particles, timer, chat, levels and inbox, so it sits after the last of them.
    this.wallet = ProviderHelper.of(new ConfigurableProviderFactory(renderer, module.coreProvider, assets, particles, timer, chat, levels, inbox, module.notifyProvider, 2));
    this.combat = ProviderHelper.of(new ServiceFactory2(camera, renderer, rewards, 6));
    // Consumes nearly every field above plus module.mainProvider; the trailing SubtitleFactory is
    // private to navigation.
    this.navigation = ProviderHelper.of(new PlayerFactory(config, renderer, module.coreProvider, clock, assets, physics, chat, lobby, matchmaker, rules, animations, effects, particles, weather, lighting, sessions, missions, trade, crafting, pathing, banners, module.mainProvider, levels, inbox, wallet, combat, ProviderHelper.of(new SubtitleFactory(camera, renderer, rewards, 5))));
    this.dialogue = ProviderHelper.of(new RouterFactory(module.coreProvider, audio, network, renderer, camera, timer, module.dataProvider, module.appWrapper));
    this.store = ProviderHelper.of(new ServiceFactory(renderer, module.coreProvider, network, timer, 10));
    this.shop = ProviderHelper.of(new ConfigurableProviderFactory(camera, audio, module.coreProvider, store, renderer, entities, tiles, module.appWrapper, ProviderHelper.of(new DependencyFactory(ProviderHelper.of(new DependencyFactory(tiles, module.coreProvider, 9)), module.universeProvider, 10))));
    // Assigned after shop and before pause, its only consumer in this constructor.
    this.logger = new SwitchingProvider(parentScopeParam, 4);
    this.pause = ProviderHelper.of(new ComponentFactory2(module.coreProvider, dialogue, shop, logger, ProviderHelper.of(new ServiceFactory(camera, audio, module.coreProvider, ProviderHelper.of(new DependencyFactory(module.viewProvider, module.coreProvider, 12)), 11)), 4));
    this.fonts = ProviderHelper.of(ContextProvider.INSTANCE);
    this.haptics = ProviderHelper.of(new ProviderFactory(ProviderHelper.of(HapticsProvider.INSTANCE), 4));
  }

  @Override
  public final ComponentBuilder scope() {
    // Builds a new ComponentBuilder on every call from the integer 8, the module and this
    // component; no builder is kept.
    return new ComponentBuilder(8, module, self);
  }

  @Override
  public final ServiceHandle session() {
    // Each call asks clock for a value; if it yields something other than a ServiceHandle, the
    // cast throws ClassCastException.
    return (ServiceHandle) clock.get();
  }

  @Override
  public final DefaultPlayer world() {
    // Despite the method name, this reads navigation rather than the world field; a result that is
    // not a DefaultPlayer makes the cast throw ClassCastException.
    return (DefaultPlayer) navigation.get();
  }
}
